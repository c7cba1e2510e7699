/*
 * Lists music entries by title and singer names, and shades alternating rows with two background
 * colors by position. setMusics swaps in a new list and calls notifyDataSetChanged, so the view
 * redraws from the new data. Each row keeps a GroupMusicHolder in its view tag, so the id lookups
 * happen only when the row is first inflated.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.music.core.bean.Music;
import com.ixlevo.tingshuo.R;

import java.util.List;

public class GroupMusicAdapter extends BaseAdapter {

    private Context context;
    private List<Music> musics;

    public GroupMusicAdapter(Context context, List<Music> datas) {
        this.context = context;
        this.musics = datas;
    }

    public void setMusics(List<Music> datas) {
        this.musics = datas;

        // Without this call the list view would go on showing the old rows and counts.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, for example one passed to setMusics(null), shows no rows.
        return musics == null ? 0 : musics.size();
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
        GroupMusicHolder holder = null;
        if (convertView == null) {
            holder = new GroupMusicHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_music_list, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.singerView = (TextView) convertView.findViewById(R.id.singer);
            convertView.setTag(holder);
        } else {
            holder = (GroupMusicHolder) convertView.getTag();
        }

        // Positions 0, 2 and 4 get the first color and 1, 3 and 5 the second. The color is set on
        // every bind, because a recycled row would otherwise keep the color of its previous
        // position.
        if (position % 2 == 0){
            convertView.setBackgroundColor(Color.parseColor("#2B2A32"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#12141F"));
        }

        holder.titleView.setText(musics.get(position).getTitle());
        holder.singerView.setText(musics.get(position).getSinger_names());

        return convertView;
    }

}
