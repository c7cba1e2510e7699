/*
 * Toggles the selected flag of the music-taste label at the tapped grid position and redraws the
 * grid through the activity's adapter so the change shows.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.ixlevo.tingshuo.model.Label;
import com.ixlevo.tingshuo.ui.user.MusicTypeActivity;

/**
 * A tap on a music-taste label picks it or, when picked, drops it.
 */
public class GridItemClickListener implements AdapterView.OnItemClickListener {
    final MusicTypeActivity activity;

    public GridItemClickListener(MusicTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Label label = (Label) activity.list.get(position);
        // The flag lives on the Label itself, so a second tap on the same label undoes the first.
        label.setSelected(!label.isSelected());
        activity.adapter.notifyDataSetChanged();
    }
}
