package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The area database (table ts_area: area_id, area_name, parent_id). The app ships it as the asset
 * area.db; open() copies it to the app's databases the first time and opens it.
 */
public class DbHelper {
    static final String DB_NAME = "area.db";

    private final Context context;
    private SQLiteDatabase database;

    public DbHelper(Context context) {
        this.context = context;
    }

    public void open() {
        File file = context.getDatabasePath(DB_NAME);
        // The copy is made only when the file is absent, so a database already on the device is
        // never replaced by the asset.
        if (!file.exists()) {
            // The databases directory may not exist yet on a fresh install.
            file.getParentFile().mkdirs();
            try {
                InputStream in = context.getAssets().open(DB_NAME);
                OutputStream out = new FileOutputStream(file);
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0)
                    out.write(buf, 0, n);
                out.close();
                in.close();
            } catch (Exception e) {
                // no asset: the table starts empty
                file.delete();
            }
        }
        database = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The table is made sure of on every open, so it exists even when the copy failed.
        database.execSQL("create table if not exists ts_area (area_id text primary key, area_name text, parent_id text)");
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void close() {
        // Does nothing before open() or once already closed.
        if (database != null && database.isOpen())
            database.close();
    }
}
