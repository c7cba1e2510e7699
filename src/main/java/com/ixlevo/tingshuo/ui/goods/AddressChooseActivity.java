/*
 * A three-step picker for province, city and district. Names and codes are read from the ts_area
 * table of a local database opened through DbHelper. Rows with parent_id 0 are the top level, and
 * initSpinner2 loads the rows under a given code. Only the first of the three panels is visible at
 * start. The tab and item listeners are given this activity and can reach its public panels, lists
 * and adapters. shengStr, shiStr and quStr are static, so their values are shared by every
 * instance and outlive the activity.
 */
package com.ixlevo.tingshuo.ui.goods;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.MyListItem;
import com.ixlevo.tingshuo.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.DbHelper;
import unnamed.AddressTabClickListener;
import unnamed.ProvinceItemClickListener;
import unnamed.CityItemClickListener;
import unnamed.DistrictItemClickListener;

/**
 * 地址选择效果实现
 */
public class AddressChooseActivity extends BaseActivity {
    private LinearLayout onBackLinear;
    private TextView title;
    private DbHelper dbManager;
    private SQLiteDatabase db;
    public LinearLayout mLinearLayout1;
    public LinearLayout mLinearLayout2;
    public LinearLayout mLinearLayout3;
    private ListView mListView1;
    private ListView mListView2;
    public ListView mListView3;
    public TextView shengTxt2;
    public TextView shengTxt3;
    public TextView shiTxt3;
    public TextView topView3;
    private ArrayAdapter<String> shengAdapter;
    public ArrayAdapter<String> shiAdapter;
    public ArrayAdapter<String> quAdapter;
    public static String shengStr;
    public static String shiStr;
    public static String quStr;
    public String shiCode;
    /**
     * These lists back the three ArrayAdapters directly. To be seen by the adapters, they must be
     * changed in place, not replaced.
     */
    public List<String> sheng=new ArrayList<String>();
    public List<String> shi=new ArrayList<String>();
    public List<String> qu=new ArrayList<String>();
    /**
     * The MyListItem lists keep each area's code beside its name. sheng is filled in the same
     * order as shengMylistItem, so a list position maps to that area's code.
     */
    public List<MyListItem> shengMylistItem;
    public List<MyListItem> shiMyListItem;
    public List<MyListItem> quMyListItem_2;
    
    /**
     * One listener handles the three header labels and the back button.
     */
    View.OnClickListener click = new AddressTabClickListener(this);
    //初始化省
    public List<MyListItem> initSpinner1(){
    	// A new DbHelper is opened on each call and closed before returning, so the database is
    	// not left open between lookups.
    	dbManager = new DbHelper(this);
    	dbManager.open();
        db = dbManager.getDatabase();
        List<MyListItem> nameList = new ArrayList<MyListItem>();
        try {
            // Every row except the last is added inside the loop, and the last is added after it.
            // Example with three rows: the loop adds rows 1 and 2 and stops once the cursor is on
            // row 3, and the lines after the loop add row 3. All three are kept in query order.
            Cursor cursor = db.rawQuery("select * from ts_area where parent_id=0", null);
            cursor.moveToFirst();
            while (!cursor.isLast()){
                String p_code=cursor.getString(cursor.getColumnIndex("area_id"));
                // The name is read from the second column as raw bytes and decoded as UTF-8. The
                // code is found by the column name "area_id".
                byte[] nameByte=cursor.getBlob(1);
                String name = new String(nameByte,"utf-8");
                MyListItem listItem = new MyListItem();
                listItem.setName(name);
                listItem.setPcode(p_code);
                nameList.add(listItem);
                cursor.moveToNext();
            }
            String p_code=cursor.getString(cursor.getColumnIndex("area_id"));
            byte[] nameByte=cursor.getBlob(1);
            String name = new String(nameByte,"utf-8");
            MyListItem listItem = new MyListItem();
            listItem.setName(name);
            listItem.setPcode(p_code);
            nameList.add(listItem);
            cursor.close();
        } catch (Exception e) {
        }
        dbManager.close();
        db.close();
        return nameList;
    }
    //初始化市
    public List<MyListItem> initSpinner2(String code){
    	dbManager = new DbHelper(this);
    	dbManager.open();
        db = dbManager.getDatabase();
        List<MyListItem> nameList = new ArrayList<MyListItem>();
        try {
            String sql="select * from ts_area where parent_id=?";
            // The parent code is bound as a selection argument rather than written into the SQL.
            Cursor cursor=db.rawQuery(sql, new String[]{code});
            cursor.moveToFirst();
            while (!cursor.isLast()){
                String p_code=cursor.getString(cursor.getColumnIndex("area_id"));
                byte[] nameByte=cursor.getBlob(1);
                String name = new String(nameByte,"utf-8");
                MyListItem listItem = new MyListItem();
                listItem.setName(name);
                listItem.setPcode(p_code);
                nameList.add(listItem);
                cursor.moveToNext();
            }
            String p_code=cursor.getString(cursor.getColumnIndex("area_id"));
            byte[] nameByte=cursor.getBlob(1);
            String name = new String(nameByte,"utf-8");
            MyListItem listItem = new MyListItem();
            listItem.setName(name);
            listItem.setPcode(p_code);
            nameList.add(listItem);
            cursor.close();
        } catch (Exception e) {
        }
        dbManager.close();
        db.close();
        return nameList;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_set_addresschoose);
        mLinearLayout1=(LinearLayout)findViewById(R.id.my_set_adresschoose_1);
        mLinearLayout2=(LinearLayout)findViewById(R.id.my_set_adresschoose_2);
        mLinearLayout3=(LinearLayout)findViewById(R.id.my_set_adresschoose_3);
        // Only the province panel is shown at start; the other two stay hidden until the listeners
        // change them.
        mLinearLayout1.setVisibility(View.VISIBLE);
        mLinearLayout2.setVisibility(View.GONE);
        mLinearLayout3.setVisibility(View.GONE);
        onBackLinear = (LinearLayout)findViewById(R.id.title_bar_back);
        title = (TextView)findViewById(R.id.title_bar_name);
        title.setText("添加收货地址");
        shengTxt2=(TextView)findViewById(R.id.my_set_adresschoose_sheng_2);
        shengTxt3=(TextView)findViewById(R.id.my_set_adresschoose_sheng_3);
        shiTxt3=(TextView)findViewById(R.id.my_set_adresschoose_shi_3);
        topView3=(TextView)findViewById(R.id.my_set_adresschoose_textview_3);
        shengMylistItem=initSpinner1();
        if(shengMylistItem!=null){
        	for(MyListItem item:shengMylistItem){
        		sheng.add(item.getName());
        	}
            // All three adapters share one row layout and text view id. shi and qu start empty, so
            // the city and district lists show nothing until they are filled.
            shengAdapter=new ArrayAdapter<String>(this, R.layout.my_set_addresschoose_listview_item, R.id.my_set_adresschoose_textview, sheng);
            shiAdapter=new ArrayAdapter<String>(this, R.layout.my_set_addresschoose_listview_item, R.id.my_set_adresschoose_textview, shi);
            quAdapter=new ArrayAdapter<String>(this, R.layout.my_set_addresschoose_listview_item, R.id.my_set_adresschoose_textview, qu);
            mListView1=(ListView)findViewById(R.id.my_set_adresschoose_listview_1);
            mListView1.setAdapter(shengAdapter);
            mListView2=(ListView)findViewById(R.id.my_set_adresschoose_listview_2);
            mListView2.setAdapter(shiAdapter);
            mListView3=(ListView)findViewById(R.id.my_set_adresschoose_listview_3);
            mListView3.setAdapter(quAdapter);
            shengTxt2.setOnClickListener(click);
            shengTxt3.setOnClickListener(click);
            shiTxt3.setOnClickListener(click);
            mListView1.setOnItemClickListener(new ProvinceItemClickListener(this));
            mListView2.setOnItemClickListener(new CityItemClickListener(this));
            mListView3.setOnItemClickListener(new DistrictItemClickListener(this));
            onBackLinear.setOnClickListener(click);
        }
    }
}
