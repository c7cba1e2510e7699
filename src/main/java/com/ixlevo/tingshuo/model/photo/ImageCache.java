/*
 * Weak-key URL-to-bitmap map; isCached requires both the key and a non-null bitmap.
 */
package com.ixlevo.tingshuo.model.photo;

import android.graphics.Bitmap;

import java.util.WeakHashMap;

public class ImageCache extends WeakHashMap<String, Bitmap> {
	public boolean isCached(String url) {
		return (containsKey(url) && (get(url) != null));
	}
}
