package com.ixlevo.tingshuo.widget.textview.shimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button whose text can shine: while shimmering, a light band crosses the text at the place
 * set by setGradientX (moved by ShimmerAnimator).
 */
public class ShimmerButton extends Button {

	private boolean shimmering;
	private float gradientX;
	private LinearGradient gradient;
	private final Matrix matrix = new Matrix();

	public ShimmerButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setShimmering(boolean shimmering) {
		this.shimmering = shimmering;
		invalidate();
	}

	public void setGradientX(float gradientX) {
		this.gradientX = gradientX;
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The band's ends take the text colour at sizing time. The band spans -w/3 to 0, so at
		// gradientX 0 it sits just left of the view, and CLAMP keeps the text colour outside it.
		int color = getCurrentTextColor();
		// a band a third of the width wide, lighter in its middle
		gradient = new LinearGradient(-w / 3f, 0, 0, 0, new int[] { color, Color.WHITE, color },
				new float[] { 0f, 0.5f, 1f }, Shader.TileMode.CLAMP);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The gradient is null until the first size change, so the text is plain until then.
		if (shimmering && gradient != null) {
			// The band covers gradientX - w/3 to gradientX, so it crosses the whole text as
			// gradientX runs from 0 to w + w/3.
			matrix.setTranslate(gradientX, 0);
			gradient.setLocalMatrix(matrix);
			getPaint().setShader(gradient);
		} else {
			// Clearing the shader returns the text to its plain colour.
			getPaint().setShader(null);
		}
		super.onDraw(canvas);
	}
}
