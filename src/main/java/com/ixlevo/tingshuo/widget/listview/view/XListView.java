package com.ixlevo.tingshuo.widget.listview.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import unnamed.OnRefreshLoadMoreListener;

/**
 * A list with a pull-down header and a load-more footer. Pulling the first row down past the
 * header's height and letting go asks the listener to refresh; scrolling to the footer (or tapping
 * it) asks it for the next page. The header is row 0, so data rows start at position 1.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	private static final float PULL_RATIO = 1.8f;

	private OnRefreshLoadMoreListener listener;
	private OnScrollListener scrollListener;

	// header: a container whose height is the pulled distance, holding the hint at its bottom
	private LinearLayout headerView;
	private LinearLayout headerContent;
	private TextView headerHint;
	private ProgressBar headerProgress;
	private int headerContentHeight;
	private boolean pullRefreshEnable = true;
	private boolean refreshing;

	// footer
	private LinearLayout footerView;
	private LinearLayout footerContent;
	private TextView footerHint;
	private ProgressBar footerProgress;
	private boolean footerAdded;
	private boolean pullLoadEnable;
	private boolean loadingMore;
	private int pageSize;
	private int totalCount = -1;

	private float lastY = -1;
	private boolean userScrolled;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		headerContentHeight = (int) (60 * density);

		headerView = new LinearLayout(context);
		headerView.setGravity(Gravity.BOTTOM);
		headerContent = new LinearLayout(context);
		headerContent.setGravity(Gravity.CENTER);
		headerProgress = new ProgressBar(context);
		headerProgress.setVisibility(View.GONE);
		headerHint = new TextView(context);
		headerHint.setTextColor(Color.GRAY);
		headerHint.setText("下拉刷新");
		headerContent.addView(headerProgress, new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
		headerContent.addView(headerHint);
		headerView.addView(headerContent, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, headerContentHeight));
		headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(headerView);

		// the footer row stays in the list; its content is hidden when there is nothing to load
		footerView = new LinearLayout(context);
		footerContent = new LinearLayout(context);
		footerContent.setGravity(Gravity.CENTER);
		footerContent.setMinimumHeight((int) (48 * density));
		footerView.addView(footerContent, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		footerProgress = new ProgressBar(context);
		footerProgress.setVisibility(View.GONE);
		footerHint = new TextView(context);
		footerHint.setTextColor(Color.GRAY);
		footerHint.setText("查看更多");
		footerContent.addView(footerProgress, new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
		footerContent.addView(footerHint);
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		footerContent.setVisibility(View.GONE);

		super.setOnScrollListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// the footer goes in once, after the data rows
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView, null, false);
		}
		super.setAdapter(adapter);
		if (adapter != null) {
			adapter.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					updateFooter();
				}
			});
		}
		updateFooter();
	}

	public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		updateFooter();
	}

	/**
	 * Rows per page: while the list holds fewer rows than one page there is nothing more to load,
	 * so the footer stays hidden.
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
		updateFooter();
	}

	/** Rows there are in all: once the list holds them all there is nothing more to load. */
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
		updateFooter();
	}

	public void stopRefresh() {
		refreshing = false;
		headerProgress.setVisibility(View.GONE);
		headerHint.setText("下拉刷新");
		setHeaderHeight(0);
		updateFooter();
	}

	public void stopLoadMore() {
		loadingMore = false;
		footerProgress.setVisibility(View.GONE);
		footerHint.setText("查看更多");
		updateFooter();
	}

	private int dataCount() {
		return getAdapter() == null ? 0 : getAdapter().getCount() - getHeaderViewsCount() - getFooterViewsCount();
	}

	private void updateFooter() {
		boolean show = pullLoadEnable && (pageSize <= 0 || dataCount() >= pageSize)
				&& (totalCount < 0 || dataCount() < totalCount);
		footerContent.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	private void setHeaderHeight(int height) {
		if (height < 0) {
			height = 0;
		}
		ViewGroup.LayoutParams lp = headerView.getLayoutParams();
		lp.height = height;
		headerView.setLayoutParams(lp);
	}

	private int getHeaderHeight() {
		return headerView.getLayoutParams().height;
	}

	private void startRefresh() {
		if (refreshing) {
			return;
		}
		refreshing = true;
		headerProgress.setVisibility(View.VISIBLE);
		headerHint.setText("正在刷新...");
		setHeaderHeight(headerContentHeight);
		if (listener != null) {
			listener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (!pullLoadEnable || loadingMore || refreshing || footerContent.getVisibility() != View.VISIBLE) {
			return;
		}
		loadingMore = true;
		footerProgress.setVisibility(View.VISIBLE);
		footerHint.setText("正在加载...");
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
					&& (getHeaderHeight() > 0 || deltaY > 0)) {
				setHeaderHeight(getHeaderHeight() + (int) (deltaY / PULL_RATIO));
				headerHint.setText(getHeaderHeight() > headerContentHeight ? "松开刷新" : "下拉刷新");
				setSelection(0);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0) {
				if (getHeaderHeight() > headerContentHeight) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState != SCROLL_STATE_IDLE) {
			userScrolled = true;
		}
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// only a scroll the user made reaches the footer; a short list laid out on screen does not
		if (userScrolled && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			startLoadMore();
		}
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
