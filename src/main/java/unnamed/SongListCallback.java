/*
 * Handles a loaded song list in StarHomeDynicActivity. It stores the SongListDetails on the
 * activity, starts the shared player service on those songs at the chosen music's song id, saves
 * the details as JSON, and refreshes the adapter.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.gson.Gson;
import com.music.core.bean.Music;
import com.ixlevo.tingshuo.model.playlist.SongListDetails;
import com.ixlevo.tingshuo.ui.MainActivity;
import com.ixlevo.tingshuo.ui.user.StarHomeDynicActivity;

public class SongListCallback implements ResultCallback {
    final StarHomeDynicActivity activity;
    private final Music music;

    public SongListCallback(final StarHomeDynicActivity activity, final Music music) {
        this.activity = activity;
        this.music = music;
    }

    @Override
    public void onSuccess(Object result) {
        activity.songListDeails = (SongListDetails) result;
        // The clicked Music fixes the starting track: the full song list is passed together with
        // that song's id.
        MainActivity.mPlayersService.play(activity.songListDeails.getSongs(), music.getSong_id());
        SharedPreferences mySharePreferences = activity
                .getSharedPreferences("song_list", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        Gson gson = new Gson();
        // Gson serializes the whole details object, and it is saved under "song_list_details" in
        // the "song_list" preferences, replacing any earlier value.
        String data = gson.toJson(activity.songListDeails);
        editor.putString("song_list_details", data);
        editor.commit();
        // notifyDataSetChanged() redraws the rows after the new details have been stored on the
        // activity.
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String errorMsg) {
        ToastUtil.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
