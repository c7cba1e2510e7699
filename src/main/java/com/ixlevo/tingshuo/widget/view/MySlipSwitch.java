/*
 * Draws an on/off switch from one track picture per state and a knob picture, and flips its state
 * on a tap or on a drag that ends on the other half. Touch handling sets the sliding flag and
 * finger position that onDraw reads; when not sliding, the knob sits at the end matching switchOn.
 * Both taps and drags change the state through flip, which redraws and notifies the listener.
 */
package com.ixlevo.tingshuo.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * An on/off switch drawn from three pictures: the track when on, the track when off, and the knob
 * that slides between the ends. A tap, or a slide past the middle, flips it and tells the listener.
 */
public class MySlipSwitch extends View {

	public interface OnSwitchListener {
		void onSwitched(boolean isSwitchOn);
	}

	private Drawable onBackground, offBackground, slip;
	private boolean switchOn;
	private boolean sliding;
	private float downX, slipX;
	private OnSwitchListener listener;

	public MySlipSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageResource(int onBackground, int offBackground, int slip) {
		this.onBackground = getResources().getDrawable(onBackground);
		this.offBackground = getResources().getDrawable(offBackground);
		this.slip = getResources().getDrawable(slip);
		requestLayout();
		invalidate();
	}

	public void setSwitchState(boolean switchOn) {
		this.switchOn = switchOn;
		invalidate();
	}

	public void setOnSwitchListener(OnSwitchListener listener) {
		this.listener = listener;
	}

	/**
	 * The knob is scaled to the view's height, keeping its picture's proportions, and is never
	 * wider than the view: a 40x40 picture in a 28 px tall view gives 28. Without a usable picture
	 * it is a square of the view's height.
	 */
	private int slipWidth() {
		if (slip == null || slip.getIntrinsicWidth() <= 0) {
			return getHeight();
		}
		return Math.min(getWidth(), slip.getIntrinsicWidth() * getHeight() / Math.max(1, slip.getIntrinsicHeight()));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// Without a sized on-track picture the switch asks for 50 by 28 dp.
		int w = onBackground != null && onBackground.getIntrinsicWidth() > 0 ? onBackground.getIntrinsicWidth() : (int) (50 * density);
		int h = onBackground != null && onBackground.getIntrinsicHeight() > 0 ? onBackground.getIntrinsicHeight() : (int) (28 * density);
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int knob = slipWidth();
		float x;
		if (sliding) {
			// The knob centres under the finger but stays inside the view: with width 100, knob 28
			// and finger at 90, the value 76 is clamped to 72.
			x = Math.max(0, Math.min(getWidth() - knob, slipX - knob / 2f));
		} else {
			x = switchOn ? getWidth() - knob : 0;
		}
		// the track shows the side the knob is nearer to
		Drawable track = x + knob / 2f >= getWidth() / 2f ? onBackground : offBackground;
		if (track != null) {
			track.setBounds(0, 0, getWidth(), getHeight());
			track.draw(canvas);
		}
		if (slip != null) {
			slip.setBounds((int) x, 0, (int) x + knob, getHeight());
			slip.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			slipX = downX;
			sliding = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			slipX = event.getX();
			// Until the finger moves more than 4 px from the down point, the gesture still counts
			// as a tap.
			if (Math.abs(slipX - downX) > 4) {
				sliding = true;
				invalidate();
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (!sliding) {
				performClick();
				return true;
			}
			sliding = false;
			// A finger released on the right half means on; the switch flips only when that
			// differs from the current state.
			if ((event.getX() >= getWidth() / 2f) != switchOn) {
				flip();
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_CANCEL:
			sliding = false;
			invalidate();
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public boolean performClick() {
		flip();
		return super.performClick();
	}

	private void flip() {
		switchOn = !switchOn;
		invalidate();
		if (listener != null) {
			listener.onSwitched(switchOn);
		}
	}
}
