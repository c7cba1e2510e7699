package com.ixlevo.tingshuo.widget.listview.falls;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.ixlevo.tingshuo.widget.listview.view.XListView;

import unnamed.OnLoadMoreListener;
import unnamed.OnRefreshListener;

/**
 * A pull list that shows the adapter's items side by side, two to a row. A tap on an item is
 * reported to the item click listener with the item's position counted after the headers.
 */
public class MultiColumnPullToRefreshListView extends XListView {

	private static final int COLUMNS = 2;

	private OnRefreshListener refreshListener;
	private OnLoadMoreListener loadMoreListener;

	public MultiColumnPullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setPullLoadEnable(true);
		setOnRefreshLoadMoreListener(new unnamed.OnRefreshLoadMoreListener() {
			@Override
			public void onRefresh() {
				if (refreshListener != null) {
					refreshListener.onRefresh();
				}
			}

			@Override
			public void onLoadMore() {
				if (loadMoreListener != null) {
					loadMoreListener.onLoadMore();
				}
			}
		});
	}

	/** A view that scrolls with the list above the items (after the pull header). */
	public void addHeader(View header) {
		addHeaderView(header);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.refreshListener = listener;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		this.loadMoreListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter == null ? null : new ColumnAdapter(adapter));
	}

	private class ColumnAdapter extends BaseAdapter {

		private final ListAdapter adapter;

		ColumnAdapter(ListAdapter adapter) {
			this.adapter = adapter;
			adapter.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		@Override
		public int getCount() {
			return (adapter.getCount() + COLUMNS - 1) / COLUMNS;
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position * COLUMNS);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public boolean isEnabled(int position) {
			// the items take the taps, not the row
			return false;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout row = (LinearLayout) convertView;
			if (row == null) {
				row = new LinearLayout(getContext());
				for (int c = 0; c < COLUMNS; c++) {
					row.addView(new FrameLayout(getContext()), new LinearLayout.LayoutParams(0,
							ViewGroup.LayoutParams.WRAP_CONTENT, 1));
				}
			}
			for (int c = 0; c < COLUMNS; c++) {
				FrameLayout cell = (FrameLayout) row.getChildAt(c);
				final int item = position * COLUMNS + c;
				if (item >= adapter.getCount()) {
					cell.removeAllViews();
					cell.setOnClickListener(null);
					cell.setClickable(false);
					continue;
				}
				View old = cell.getChildCount() > 0 && adapter.getViewTypeCount() == 1 ? cell.getChildAt(0) : null;
				View view = adapter.getView(item, old, cell);
				if (view != old) {
					cell.removeAllViews();
					cell.addView(view);
				}
				cell.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						performItemClick(v, item + getHeaderViewsCount(), adapter.getItemId(item));
					}
				});
			}
			return row;
		}
	}
}
