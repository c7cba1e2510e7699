package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixlevo.tingshuo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks an area from the area database: a province on the left, then one of its cities on the
 * right. A province without cities is picked itself.
 */
public class AreaPickerDialog extends Dialog implements AdapterView.OnItemClickListener {
    /**
     * Picks an area in two levels; the id lists run parallel to the name lists, index for index.
     */
    private final AreaSelectListener listener;
    private final Context context;
    private final ListView provinceList;
    private final ListView cityList;
    private final List<String> provinceIds = new ArrayList<String>();
    private final List<String> provinceNames = new ArrayList<String>();
    private final List<String> cityIds = new ArrayList<String>();
    private final List<String> cityNames = new ArrayList<String>();
    /**
     * Set on a province click before its cities load, so a later city pick can prefix it.
     */
    private String provinceName;

    public AreaPickerDialog(Context context, int theme, AreaSelectListener listener) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
        setContentView(R.layout.dialog_area_picker);
        provinceList = (ListView) findViewById(R.id.area_picker_province);
        cityList = (ListView) findViewById(R.id.area_picker_city);
        // Provinces are the areas whose parent id is "0".
        load("0", provinceIds, provinceNames);
        provinceList.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, provinceNames));
        provinceList.setOnItemClickListener(this);
        cityList.setOnItemClickListener(this);
    }

    /** The areas whose parent is parentId. */
    private void load(String parentId, List<String> ids, List<String> names) {
        ids.clear();
        names.clear();
        DbHelper helper = new DbHelper(context);
        helper.open();
        SQLiteDatabase db = helper.getDatabase();
        // Column 0 is the id and column 1 is the name, matching the reads below.
        Cursor cursor = db.rawQuery("select area_id, area_name from ts_area where parent_id=?", new String[] { parentId });
        while (cursor.moveToNext()) {
            ids.add(cursor.getString(0));
            // names may be stored as UTF-8 blobs
            names.add(new String(cursor.getBlob(1), java.nio.charset.StandardCharsets.UTF_8));
        }
        cursor.close();
        helper.close();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both lists share this listener; the parent view tells them apart.
        if (parent == provinceList) {
            provinceName = provinceNames.get(position);
            load(provinceIds.get(position), cityIds, cityNames);
            // A province with no cities is itself the choice.
            if (cityIds.isEmpty()) {
                listener.onSelected(provinceIds.get(position), provinceName);
                dismiss();
                return;
            }
            cityList.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, cityNames));
        } else {
            // The shown name joins province and city with no separator.
            listener.onSelected(cityIds.get(position), provinceName + cityNames.get(position));
            dismiss();
        }
    }
}
