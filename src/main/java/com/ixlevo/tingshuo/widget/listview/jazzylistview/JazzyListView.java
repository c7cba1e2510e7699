package com.ixlevo.tingshuo.widget.listview.jazzylistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.ixlevo.tingshuo.widget.listview.view.XListView;

/**
 * A pull list whose rows play an entrance effect as they scroll into view.
 * Effects: 0 none, 1 grow, 12 fade, 14 slide in from the side; others fade.
 */
public class JazzyListView extends XListView {

	private int transitionEffect;
	private int firstVisible = -1;
	private int lastVisible = -1;

	public JazzyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTransitionEffect(int effect) {
		transitionEffect = effect;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		int last = firstVisibleItem + visibleItemCount - 1;
		if (firstVisible != -1 && transitionEffect != 0) {
			// rows that came in at the bottom (scrolling down) or the top (scrolling up)
			for (int i = Math.max(lastVisible + 1, firstVisibleItem); i <= last; i++) {
				animateIn(getChildAt(i - firstVisibleItem), 1);
			}
			for (int i = firstVisibleItem; i < Math.min(firstVisible, last + 1); i++) {
				animateIn(getChildAt(i - firstVisibleItem), -1);
			}
		}
		firstVisible = firstVisibleItem;
		lastVisible = last;
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	private void animateIn(View item, int direction) {
		if (item == null) {
			return;
		}
		item.animate().cancel();
		switch (transitionEffect) {
		case 1:
			item.setScaleX(0.01f);
			item.setScaleY(0.01f);
			item.animate().scaleX(1f).scaleY(1f).setDuration(600).start();
			break;
		case 14:
			item.setTranslationX(direction * getWidth() / 2f);
			item.setAlpha(0f);
			item.animate().translationX(0f).alpha(1f).setDuration(600).start();
			break;
		default:
			item.setAlpha(0f);
			item.animate().alpha(1f).setDuration(600).start();
			break;
		}
	}
}
