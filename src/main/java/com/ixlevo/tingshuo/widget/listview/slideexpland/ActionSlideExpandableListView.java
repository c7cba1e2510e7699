package com.ixlevo.tingshuo.widget.listview.slideexpland;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.widget.listview.view.XListView;

import unnamed.SlideActionListener;

/**
 * A pull list whose rows open an action panel. In a row, the view with id expandable is the
 * panel (closed at first) and a tap on the view with id expandable_toggle_button opens or closes
 * it; one row is open at a time. A tap on an action button (ids given to setItemActionListener) is
 * reported to the listener with the row's data position.
 */
public class ActionSlideExpandableListView extends XListView {

	private SlideActionListener actionListener;
	private int[] buttonIds = new int[0];
	private int expandedPosition = -1;

	public ActionSlideExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setItemActionListener(SlideActionListener listener, int... buttonIds) {
		this.actionListener = listener;
		this.buttonIds = buttonIds;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		expandedPosition = -1;
		super.setAdapter(adapter == null ? null : new ActionAdapter(adapter));
	}

	private class ActionAdapter extends BaseAdapter {

		private final ListAdapter adapter;

		ActionAdapter(ListAdapter adapter) {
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			final View row = adapter.getView(position, convertView, parent);
			for (int id : buttonIds) {
				View button = row.findViewById(id);
				if (button != null) {
					button.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (actionListener != null) {
								actionListener.onClick(row, v, position);
							}
						}
					});
				}
			}
			View panel = row.findViewById(R.id.expandable);
			if (panel != null) {
				panel.setVisibility(position == expandedPosition ? View.VISIBLE : View.GONE);
			}
			View toggle = row.findViewById(R.id.expandable_toggle_button);
			if (toggle != null) {
				toggle.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						expandedPosition = expandedPosition == position ? -1 : position;
						notifyDataSetChanged();
					}
				});
			}
			return row;
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public int getItemViewType(int position) {
			return adapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public boolean isEnabled(int position) {
			return adapter.isEnabled(position);
		}
	}
}
