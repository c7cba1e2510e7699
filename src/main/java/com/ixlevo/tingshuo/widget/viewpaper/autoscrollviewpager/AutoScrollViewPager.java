package com.ixlevo.tingshuo.widget.viewpaper.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * A pager that turns to the next page by itself every interval once startAutoScroll is called.
 * Direction 1 goes forward, 0 backward; with cycle on it wraps from the last page to the first.
 * Touching the pager holds the turning until the finger lets go.
 */
public class AutoScrollViewPager extends ViewPager {

	/**
	 * Milliseconds between page turns, also the delay before the first turn.
	 */
	private long interval = 1500;
	private int direction = 1;
	private boolean cycle = true;
	private boolean scrollEnabled = true;
	private boolean autoScroll;
	private boolean held;
	private double scrollFactor = 1.0;
	private boolean turning;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable turn = new Runnable() {
		@Override
		public void run() {
			// While a finger is down the turn is skipped, but the timer keeps running.
			if (autoScroll && !held) {
				scrollOnce();
			}
			// The runnable reposts itself for as long as autoScroll is set.
			if (autoScroll) {
				handler.postDelayed(this, interval);
			}
		}
	};

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScroller();
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public void setCycle(boolean cycle) {
		this.cycle = cycle;
	}

	/** Page turns made by the pager itself take this many times their usual time. */
	public void setScrollDurationFactor(double factor) {
		this.scrollFactor = factor;
	}

	public void setScrollEnabled(boolean enabled) {
		this.scrollEnabled = enabled;
	}

	public void startAutoScroll() {
		autoScroll = true;
		// Removing first keeps a single pending turn when start is called again.
		handler.removeCallbacks(turn);
		handler.postDelayed(turn, interval);
	}

	private void scrollOnce() {
		PagerAdapter adapter = getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		if (count <= 1) {
			return;
		}
		// Direction 0 goes back; any other value goes forward.
		int next = getCurrentItem() + (direction == 0 ? -1 : 1);
		if (next < 0) {
			if (cycle) {
				// A wrap jumps without animation; with cycle off the pager stays at the end.
				setCurrentItem(count - 1, false);
			}
		} else if (next >= count) {
			if (cycle) {
				setCurrentItem(0, false);
			}
		} else {
			// startScroll reads turning, so only the animated turn made inside this call is
			// slowed; swipes keep their usual time.
			turning = true;
			setCurrentItem(next, true);
			turning = false;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Drops the pending turn while detached; onAttachedToWindow posts it again if scrolling
		// was started.
		handler.removeCallbacks(turn);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (autoScroll) {
			handler.removeCallbacks(turn);
			handler.postDelayed(turn, interval);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		// Every event rewrites held: true from down through move, false on up or cancel.
		held = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With scrolling off, swipes are ignored, but timed turns still happen because they do not
		// depend on touch.
		return scrollEnabled && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return scrollEnabled && super.onTouchEvent(ev);
	}

	/** Puts in ViewPager's place a scroller that slows the pager's own page turns. */
	private void setScroller() {
		try {
			// Reaches ViewPager's private scroller field by reflection.
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			field.set(this, new Scroller(getContext(), new Interpolator() {
				@Override
				public float getInterpolation(float t) {
					// Ease-out curve 1 - (1 - t)^5: at t = 0.5 it is already 0.96875.
					t -= 1.0f;
					return t * t * t * t * t + 1.0f;
				}
			}) {
				@Override
				public void startScroll(int startX, int startY, int dx, int dy, int duration) {
					// With a factor of 2, a 400 ms turn takes 800 ms.
					super.startScroll(startX, startY, dx, dy, turning ? (int) (duration * scrollFactor) : duration);
				}
			});
		} catch (Exception e) {
			// ViewPager without that field: page turns keep their usual time
		}
	}
}
