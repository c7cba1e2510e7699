/*
 * Dialog that offers the given song as a ring-back tone, lets the user preview it and then order
 * it. onCreate styles the window, fills in the song and singer, and then requests the ring's
 * details for this song and the SIM's IMSI, passing this dialog to a RingQueryListener. The static
 * accessors give code that holds a dialog access to its private ring, music, context and text
 * fields. On submit, the ring's check code decides whether the service is opened first or the ring
 * is ordered directly. Cancel and the back key both stop the preview through the main activity's
 * player service before dismissing.
 */
package com.ixlevo.tingshuo.ui.playlist.ring;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.music.core.bean.Music;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.ring.Ring;
import com.ixlevo.tingshuo.ui.MainActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.OnSubmitListener;
import unnamed.RingClient;
import unnamed.RingQueryListener;
import unnamed.OpenRingServiceListener;
import unnamed.OrderRingListener;
import unnamed.ToastUtil;

public class RingDialog extends Dialog implements OnSubmitListener, View.OnClickListener {

    private Context hostContext;
    private Ring ring;

    private TextView invalidDateText;
    private TextView priceText;
    private Music music;
    /**
     * A ring whose check code equals freeCode is ordered directly; any other code goes through
     * openRingService instead.
     */
    private final String freeCode = "000000";
    private final String defaultCode = "100100";
    private TextView phoneNumText;

    public RingDialog(Context context, int theme, Music music) {
        super(context, theme);
        this.music = music;
        hostContext = context;
    }

    /**
     * Static accessors like this one let other objects that hold the dialog read or replace its
     * private fields.
     */
    public static TextView getPriceText(RingDialog dialog) {
        return dialog.priceText;
    }

    public static void setRing(RingDialog dialog, Ring ring) {
        dialog.ring = ring;
    }

    public static Ring getRing(RingDialog dialog) {
        return dialog.ring;
    }

    public static TextView getPhoneNumText(RingDialog dialog) {
        return dialog.phoneNumText;
    }

    public static TextView getInvalidDateText(RingDialog dialog) {
        return dialog.invalidDateText;
    }

    public static Context getHostContext(RingDialog dialog) {
        return dialog.hostContext;
    }

    public static Music getMusic(RingDialog dialog) {
        return dialog.music;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_ring);
        getWindow().setWindowAnimations(R.style.confirm_dialog_animstyle);
        // Touching outside does not close the dialog, so it ends only through cancel, submit flow
        // or back.
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims whatever is behind the dialog to 60 percent; FLAG_DIM_BEHIND below makes the amount
        // take effect.
        lp.dimAmount = 0.6f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        initViews();
        // The query is sent after initViews so that the text views exist for whatever handles the
        // reply.
        queryRingInfo();
    }

    private void initViews() {
        TextView songName = (TextView) findViewById(R.id.songName);
        TextView singer = (TextView) findViewById(R.id.singer);

        invalidDateText = (TextView) findViewById(R.id.invalid_date);
        priceText = (TextView) findViewById(R.id.price);
        View playRingLayout = findViewById(R.id.play_ring);

        phoneNumText = (TextView) findViewById(R.id.phoneNum);


        Button cancle = (Button) findViewById(R.id.cancle);
        Button submit = (Button) findViewById(R.id.submit);

        cancle.setOnClickListener(this);
        submit.setOnClickListener(this);
        playRingLayout.setOnClickListener(this);

        songName.setText("彩铃：" + music.getTitle());
        singer.setText("歌手：" + music.getSinger_names());
    }

    @Override
    public void onSubmit(String... params) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancle:
                // Stops any preview first, so playback does not continue after the dialog is gone.
                MainActivity.mPlayersService.stopRing();
                this.dismiss();
                break;
            case R.id.submit:
                try {
                    // Before the query reply arrives, ring is null and the exception falls into
                    // the catch, which shows the error toast instead of crashing.
                    if (!ring.getCheckCode().equals(freeCode)) {
                        openRingService();
                    } else {
                        orderRing();
                    }
                } catch (Exception e) {
                    ToastUtil.makeText(hostContext, "铃音信息获取错误。", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.play_ring:
                playRing();
                break;
        }
    }

    private void playRing() {
        if (ring == null)// 铃音信息还没返回
            return;
        // Plays the preview from the ring's stream URL through the shared player service.
        MainActivity.mPlayersService.playRing(ring.getStream_url(), ring.getSong_id());
    }


    private void queryRingInfo() {
        String imsi = TSApplaction.getImsi(getContext());
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", TSApplaction.currentUser.getId());
        params.put("song_id", music.getSong_id());
        params.put("imsi", imsi);
        RingClient client = new RingClient(getContext());
        client.loadRings(1, "/crbts", params, new RingQueryListener(this));
    }

    private void orderRing() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", TSApplaction.currentUser.getId());
        params.put("song_id", music.getSong_id());
        params.put("imsi", TSApplaction.getImsi(getContext()));
        RingClient client = new RingClient(getContext());
        // Orders this song's ring; the open-service request below carries no song id.
        client.loadRingPage(0, "/crbts", params, new OrderRingListener(this));
    }

    private void openRingService() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", TSApplaction.currentUser.getId());
        params.put("imsi", TSApplaction.getImsi(getContext()));
        RingClient client = new RingClient(getContext());
        client.loadRingPage(0, "/crbts/open", params, new OpenRingServiceListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back consumes the event after stopping the preview and dismissing; every other key keeps
        // the default handling.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MainActivity.mPlayersService.stopRing();
            this.dismiss();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

}
