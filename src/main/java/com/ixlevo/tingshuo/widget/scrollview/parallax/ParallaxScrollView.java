/*
 * Moves a header picture at half the scroll speed and stretches it when the user pulls down while
 * the view sits at its top. The first pull records the picture's resting height; each downward
 * move at the top sets the layout height from it, and lifting the finger animates the height back
 * to that resting value.
 */
package com.ixlevo.tingshuo.widget.scrollview.parallax;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * A scroll view with a picture at its top: the picture scrolls at half speed, and pulling down at
 * the top stretches it (up to twice its height) until the finger lets go.
 */
public class ParallaxScrollView extends ScrollView {

	private ImageView imageView;
	private int imageHeight = -1;
	/**
	 * -1 means no gesture start point yet; it is set on down, or on the first move if the down
	 * went elsewhere, and reset on up or cancel.
	 */
	private float downY = -1;

	public ParallaxScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setParallaxImageView(ImageView imageView) {
		this.imageView = imageView;
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (imageView != null) {
			// Half the scroll offset pushes the picture back down, so it seems to move up at half
			// speed.
			imageView.setTranslationY(t / 2f);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (imageView == null) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (downY == -1) {
				downY = ev.getY();
			}
			float pulled = ev.getY() - downY;
			if (getScrollY() == 0 && pulled > 0) {
				if (imageHeight == -1) {
					imageHeight = imageView.getHeight();
				}
				// The stretch is half the pull, capped at the resting height: with a 200 px
				// picture, a 300 px pull gives 350, and any pull of 400 px or more gives 400.
				setImageHeight(imageHeight + (int) Math.min(pulled / 2, imageHeight));
				// Consuming the move keeps the scroll view from handling it while the picture
				// stretches.
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			downY = -1;
			if (imageHeight != -1 && imageView.getLayoutParams().height > imageHeight) {
				ValueAnimator back = ValueAnimator.ofInt(imageView.getLayoutParams().height, imageHeight);
				back.setDuration(300);
				back.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						setImageHeight((Integer) animation.getAnimatedValue());
					}
				});
				back.start();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void setImageHeight(int height) {
		ViewGroup.LayoutParams lp = imageView.getLayoutParams();
		lp.height = height;
		imageView.setLayoutParams(lp);
	}
}
