package com.ixlevo.tingshuo.widget.listview.swipemenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * One button of a SwipeMenu: a title on a background, of a given width in pixels.
 */
public class SwipeMenuItem {

	private String title;
	private int titleColor = Color.WHITE;
	private int titleSize = 16;
	private Drawable background;
	private int width;

	public SwipeMenuItem(Context context) {
		width = (int) (90 * context.getResources().getDisplayMetrics().density);
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getTitleColor() {
		return titleColor;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	public int getTitleSize() {
		return titleSize;
	}

	/** In sp. */
	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	public Drawable getBackground() {
		return background;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
