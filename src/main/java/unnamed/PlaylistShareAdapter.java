/*
 * Lists playlists, each with a cover, a title and a share button, and shades alternating rows by
 * position. Each share button carries its PlaylistData as its tag. onClick reads that tag back and
 * starts PublishMusicActivity with type "playlist", that playlist and the group given to the
 * constructor.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.group.Group;
import com.ixlevo.tingshuo.model.user.center.PlaylistData;
import com.ixlevo.tingshuo.ui.group.PublishMusicActivity;
import com.ixlevo.tingshuo.widget.image.RoundedImageView;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class PlaylistShareAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private List<PlaylistData> playlists;
    private FinalBitmap bitmapLoader;
    private Group group;

    /**
     * The context is an activity, so onClick can start another activity from it without a new-task
     * flag.
     */
    public PlaylistShareAdapter(Activity activity, FinalBitmap bitmapLoader, List<PlaylistData> datas, Group group) {
        this.context = activity;
        this.group = group;
        this.bitmapLoader = bitmapLoader;
        this.playlists = datas;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return playlists == null ? 0 : playlists.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlaylistShareHolder holder = null;
        if (convertView == null) {
            holder = new PlaylistShareHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_song_menu, null);
            holder.cover = (RoundedImageView) convertView.findViewById(R.id.cover);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.shareButton = (ImageButton) convertView.findViewById(R.id.share_btn);
            convertView.setTag(holder);
        } else {
            holder = (PlaylistShareHolder) convertView.getTag();
        }

        // Even positions get the first color and odd positions the second. The color is reset on
        // every bind, because recycled rows keep their last background.
        if (position % 2 == 0){
            convertView.setBackgroundColor(Color.parseColor("#2B2A32"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#12141F"));
        }

        ImageLoader.getInstance().displayImage(playlists.get(position).getCover_small(), holder.cover);
        holder.titleView.setText(playlists.get(position).getTitle());
        // One listener, this adapter, serves every row; the button's tag tells onClick which
        // playlist was chosen.
        holder.shareButton.setOnClickListener(this);
        // The tag is reset on each bind, so a recycled button always refers to the playlist now
        // shown in its row.
        holder.shareButton.setTag(playlists.get(position));
        return convertView;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, PublishMusicActivity.class);
        intent.putExtra("type", "playlist");
        // The cast relies on the PlaylistData tag set in getView.
        intent.putExtra("playlist", (PlaylistData) v.getTag());
        // Every share from this adapter targets the same group, the one fixed at construction.
        intent.putExtra("group", group);
        context.startActivity(intent);
    }

}
