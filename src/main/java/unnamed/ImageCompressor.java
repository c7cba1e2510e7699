package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picture to a size and a number of kilobytes and writes it as a JPEG file.
 */
public class ImageCompressor {

	public ImageCompressor(Context context) {
	}

	public static Bitmap decodeFile(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * Scales the bitmap to fit maxWidth x maxHeight, lowers the JPEG quality until the file is at
	 * most maxKb kilobytes, writes it to outPath and then tells the listener. The source bitmap is
	 * left to the caller.
	 */
	public void compress(Bitmap bitmap, String outPath, int maxKb, int maxWidth, int maxHeight,
			ImageCompressListener listener) {
		// The scale never exceeds 1, so small pictures are not enlarged. A 2000x1000 picture into
		// 1000x1000 gets 0.5 and becomes 1000x500.
		float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(),
				(float) maxHeight / bitmap.getHeight()));
		Bitmap scaled = bitmap;
		if (scale < 1f)
			scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
					Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 100;
		scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
		// Quality steps 100, 90, down to 10; if the file is still over maxKb at 10, it is written
		// anyway.
		while (out.size() > maxKb * 1024 && quality > 10) {
			quality -= 10;
			out.reset();
			scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		// Only the scaled copy is recycled; the caller's bitmap is kept.
		if (scaled != bitmap)
			scaled.recycle();
		try {
			FileOutputStream file = new FileOutputStream(outPath);
			out.writeTo(file);
			file.close();
		} catch (IOException e) {
			e.printStackTrace();
			// On a write failure the listener is not told.
			return;
		}
		listener.onFinished();
	}
}
