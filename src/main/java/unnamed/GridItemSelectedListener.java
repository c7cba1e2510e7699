package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.ixlevo.tingshuo.ui.user.MusicTypeActivity;

/**
 * Keyboard focus on the music-taste labels. The grid's selector is transparent and a label is
 * picked only by a tap (GridItemClickListener), so focus changes nothing.
 */
public class GridItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public GridItemSelectedListener(MusicTypeActivity activity) {
    }

    /**
     * Left empty: moving focus across the labels must not pick or drop one.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Focus leaving the grid changes no label either.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
