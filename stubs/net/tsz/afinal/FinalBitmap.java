// Stand-in for the afinal library's FinalBitmap: loads an image from an http(s) URL or a file path on a
// worker thread and shows it in a view on the main thread.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FinalBitmap {
	private static final ExecutorService workers = Executors.newFixedThreadPool(3);
	/**
	 * Decoded bitmaps are kept only in this memory cache, shared by every instance, while afinal's
	 * FinalBitmap also keeps a disk cache.
	 */
	private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			(int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/** The uri each view is waiting for, so a late load does not overwrite a newer one. */
	private final Map<View, String> pending = new WeakHashMap<View, String>();

	private FinalBitmap(Context context) {
		this.context = context.getApplicationContext();
	}

	public static FinalBitmap create(Context context) {
		return new FinalBitmap(context);
	}

	public void display(final View view, final String uri) {
		if (view == null || uri == null || uri.length() == 0)
			return;
		Bitmap cached = cache.get(uri);
		synchronized (pending) {
			pending.put(view, uri);
		}
		if (cached != null) {
			show(view, uri, cached);
			return;
		}
		workers.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(uri);
				// A failed load leaves the view as it is, while afinal can show a configured
				// failure image.
				if (bitmap == null)
					return;
				cache.put(uri, bitmap);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						show(view, uri, bitmap);
					}
				});
			}
		});
	}

	private void show(View view, String uri, Bitmap bitmap) {
		synchronized (pending) {
			if (!uri.equals(pending.get(view)))
				return;
			pending.remove(view);
		}
		if (view instanceof ImageView)
			((ImageView) view).setImageBitmap(bitmap);
		else
			view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
	}

	private static Bitmap load(String uri) {
		try {
			if (uri.startsWith("http://") || uri.startsWith("https://")) {
				HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(15000);
				try {
					InputStream in = conn.getInputStream();
					try {
						return BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
				} finally {
					conn.disconnect();
				}
			}
			return BitmapFactory.decodeFile(uri.startsWith("file://") ? uri.substring(7) : uri);
		} catch (Exception e) {
			return null;
		}
	}
}
