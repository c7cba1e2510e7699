/*
 * Turns a list of photo albums into grid cells that each show a cover image, the album name and
 * how many entries the album's list holds. getView stores an AlbumGridHolder as each new cell's
 * view tag, so the view lookups by id run only when a cell is first inflated. On every bind the
 * image view is tagged with the album's absolute path. The cover is then requested through
 * ImageLoadHelper, using a URL built from the album's image id and file path and a PathImageTarget
 * for that file path.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.photo.AlbumInfo;

import java.util.List;

public class AlbumGridAdapter extends BaseAdapter {

    private List<AlbumInfo> albums;
    protected LayoutInflater inflater;

    public AlbumGridAdapter(Context context, List<AlbumInfo> albumInfos) {
        this.albums = albumInfos;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null album list shows as an empty grid, so the grid asks for no positions and getItem
        // and getView never index it.
        return albums == null ? 0 : albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumInfo albumInfo = albums.get(position);
        String url = albumInfo.getPath_absolute();
        AlbumGridHolder holder = null;
        if (convertView == null) {
            holder = new AlbumGridHolder(this);
            convertView = inflater.inflate(R.layout.grid_group_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.group_image);
            holder.titleView = (TextView) convertView.findViewById(R.id.group_title);
            holder.countView = (TextView) convertView.findViewById(R.id.group_count);
            convertView.setTag(holder);
        } else {
            holder = (AlbumGridHolder) convertView.getTag();
            // A reused cell gets the placeholder drawable before the new request is made, so the
            // cover of the album it showed before is cleared.
            holder.image.setImageResource(R.drawable.friends_sends_pictures_no);
        }

        holder.titleView.setText(albumInfo.getName_album());
        // The count is the size of the album's list, so an album whose list holds 12 entries shows
        // "12".
        holder.countView.setText(Integer.toString(albumInfo.getList().size()));
        holder.image.setTag(url);

        ImageLoadHelper.load(ImageUrlBuilder.build(albumInfo.getImage_id(), albumInfo.getPath_file()),
                new PathImageTarget(holder.image, albumInfo.getPath_file()));

        return convertView;
    }

}
