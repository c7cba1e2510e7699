/*
 * Shows every entry of one album as a grid of images. getView reuses a PhotoGridHolder through the
 * view tag and tags the image view with the entry's absolute path. It then requests the image
 * through ImageLoadHelper, using a URL built from the entry's image id and file path and a
 * PathImageTarget for that file path.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.photo.AlbumInfo;

public class PhotoGridAdapter extends BaseAdapter {

    private AlbumInfo album;
    protected LayoutInflater inflater;

    public PhotoGridAdapter(Context context, AlbumInfo albumInfo) {
        this.album = albumInfo;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The album itself must not be null; only a null entry list is treated as empty.
        return album.getList() == null ? 0 : album.getList().size();
    }

    @Override
    public Object getItem(int i) {
        return album.getList().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        String url = album.getList().get(i).getPath_absolute();
        PhotoGridHolder holder = null;
        if (convertView == null) {
            holder = new PhotoGridHolder(this);
            convertView = inflater.inflate(R.layout.grid_child_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.child_image);

            convertView.setTag(holder);
        } else {
            holder = (PhotoGridHolder) convertView.getTag();
        }

        // The tag is set on every bind, because a recycled cell would otherwise keep the path of
        // the entry it showed before.
        holder.image.setTag(url);


        ImageLoadHelper.load(ImageUrlBuilder.build(album.getList().get(i).getImage_id(),
                        album.getList().get(i).getPath_file()),
                new PathImageTarget(holder.image, album.getList().get(i).getPath_file()));

        return convertView;
    }

}
