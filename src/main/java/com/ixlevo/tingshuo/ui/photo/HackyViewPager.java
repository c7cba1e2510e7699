package com.ixlevo.tingshuo.ui.photo;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The photo pager. When locked it does not turn pages by swiping (so a zoomed photo can be
 * panned). It also ignores the "pointerIndex out of range" errors that ViewPager throws when a
 * zoomable page takes part of a multi-touch gesture.
 */
public class HackyViewPager extends ViewPager {

	private boolean locked;

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (locked) {
			// While locked, every touch goes to the page, so a zoomed photo pans instead of the
			// pager turning.
			return false;
		}
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// This short-circuits: while locked, super never sees the event, so no drag can start.
		return !locked && super.onTouchEvent(ev);
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}
}
