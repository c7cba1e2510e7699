package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.ixlevo.tingshuo.ui.main.fragmentone.MainChildFragmentChat;
import com.ixlevo.tingshuo.widget.listview.swipemenu.SwipeMenu;
import com.ixlevo.tingshuo.widget.listview.swipemenu.SwipeMenuCreator;
import com.ixlevo.tingshuo.widget.listview.swipemenu.SwipeMenuItem;

/**
 * Gives each conversation row of the chat list one red "删除" (delete) button; its taps go to
 * SwipeMenuItemClickListener as index 0.
 */
public class SwipeMenuCreatorListener implements SwipeMenuCreator {
	public SwipeMenuCreatorListener(MainChildFragmentChat fragment) {
	}

	@Override
	public void create(SwipeMenu menu) {
		SwipeMenuItem delete = new SwipeMenuItem(menu.getContext());
		delete.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		// The width is 90 dp turned into pixels by the density, e.g. 90 × 2.0 = 180 px on a
		// density-2 screen.
		delete.setWidth((int) (90 * menu.getContext().getResources().getDisplayMetrics().density));
		delete.setTitle("删除");
		delete.setTitleSize(18);
		delete.setTitleColor(Color.WHITE);
		// This is the only item added, so its taps always arrive as index 0.
		menu.addMenuItem(delete);
	}
}
