package unnamed;

import android.app.Dialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.ixlevo.tingshuo.model.photo.AlbumInfo;
import com.ixlevo.tingshuo.model.photo.PhotoInfo;
import com.ixlevo.tingshuo.ui.cropper.ImageGroupActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's pictures from the media store, newest first, groups them by folder into
 * albums (the newest picture is the cover) and shows the albums on the picker's grid. The dialog,
 * when given, is shown while reading.
 */
public class LoadAlbumTask extends AsyncTask<Void, Void, List<AlbumInfo>> {
    final ImageGroupActivity activity;
    private final Dialog dialog;

    public LoadAlbumTask(ImageGroupActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    protected void onPreExecute() {
        if (dialog != null)
            dialog.show();
    }

    @Override
    protected List<AlbumInfo> doInBackground(Void... params) {
        Map<String, AlbumInfo> albums = new LinkedHashMap<String, AlbumInfo>();
        String[] columns = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA };
        Cursor cursor = activity.cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " desc");
        if (cursor == null)
            return new ArrayList<AlbumInfo>();
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String path = cursor.getString(1);
            if (path == null || !new File(path).exists())
                continue;
            File folder = new File(path).getParentFile();
            String key = folder == null ? "" : folder.getAbsolutePath();
            AlbumInfo album = albums.get(key);
            if (album == null) {
                album = new AlbumInfo();
                album.setName_album(folder == null ? "" : folder.getName());
                album.setImage_id(id);
                album.setPath_file(path);
                album.setPath_absolute(path);
                album.setList(new ArrayList<PhotoInfo>());
                albums.put(key, album);
            }
            PhotoInfo photo = new PhotoInfo();
            photo.setImage_id(id);
            photo.setPath_file(path);
            photo.setPath_absolute(path);
            album.getList().add(photo);
        }
        cursor.close();
        return new ArrayList<AlbumInfo>(albums.values());
    }

    @Override
    protected void onPostExecute(List<AlbumInfo> result) {
        if (dialog != null)
            dialog.dismiss();
        activity.listImageInfo.clear();
        activity.listImageInfo.addAll(result);
        activity.mGroupGridView.setAdapter(new AlbumGridAdapter(activity, activity.listImageInfo));
    }
}
