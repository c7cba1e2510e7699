package com.ixlevo.tingshuo.widget.listview.swipemenu;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * One row of a SwipeMenuListView: the adapter's row, with the menu buttons laid out to its right.
 * Scrolling the row left uncovers the menu.
 */
class SwipeMenuLayout extends ViewGroup {

	final SwipeMenu menu;
	View content;
	int position;
	private LinearLayout menuView;
	private int menuWidth;
	private Scroller scroller;

	SwipeMenuLayout(Context context, SwipeMenu menu, final SwipeMenuListView list) {
		super(context);
		this.menu = menu;
		scroller = new Scroller(context);
		menuView = new LinearLayout(context);
		for (int i = 0; i < menu.getMenuItems().size(); i++) {
			SwipeMenuItem item = menu.getMenuItem(i);
			LinearLayout button = new LinearLayout(context);
			button.setOrientation(LinearLayout.VERTICAL);
			button.setGravity(Gravity.CENTER);
			button.setBackgroundDrawable(item.getBackground());
			if (item.getTitle() != null) {
				TextView title = new TextView(context);
				title.setText(item.getTitle());
				title.setTextColor(item.getTitleColor());
				title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
				title.setGravity(Gravity.CENTER);
				button.addView(title);
			}
			final int index = i;
			button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					list.onMenuClick(SwipeMenuLayout.this, index);
				}
			});
			menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
			menuWidth += item.getWidth();
		}
		addView(menuView);
	}

	void setContent(View view) {
		if (view == content) {
			return;
		}
		if (content != null) {
			removeView(content);
		}
		content = view;
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT,
				lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
	}

	int getMenuWidth() {
		return menuWidth;
	}

	/** Follows the finger: offset is how far the row is pushed left. */
	void swipe(int offset) {
		scroller.forceFinished(true);
		scrollTo(Math.max(0, Math.min(menuWidth, offset)), 0);
	}

	void open() {
		smoothTo(menuWidth);
	}

	void close() {
		smoothTo(0);
	}

	private void smoothTo(int x) {
		scroller.forceFinished(true);
		scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = 0;
		if (content != null) {
			int h = content.getLayoutParams().height;
			int hSpec = h >= 0 ? MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), hSpec);
			height = content.getMeasuredHeight();
		}
		menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		if (content != null) {
			content.layout(0, 0, width, height);
		}
		menuView.layout(width, 0, width + menuWidth, height);
	}
}
