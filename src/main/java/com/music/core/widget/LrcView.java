package com.music.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 歌词控件: shows .lrc text ("[mm:ss.xx]line", several time tags on one line allowed) and
 * highlights the line of the current play position. Mode 1 shows the current line alone, mode 2
 * the lyric scrolled so that the current line stays in the middle. Without a lyric it shows the
 * hint "歌词未找到".
 */
public class LrcView extends View {

	private static final String HINT = "歌词未找到";
	/**
	 * Matches [mm:ss], [mm:ss.x] up to [mm:ss.xxx], and ':' in place of '.'; metadata tags such as
	 * [ti:...] fail because minutes must be digits.
	 */
	private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d+):(\\d{1,2})(?:[.:](\\d{1,3}))?\\]");

	private static class Line {
		final long time;
		final String text;

		Line(long time, String text) {
			this.time = time;
			this.text = text;
		}
	}

	private final List<Line> lines = new ArrayList<Line>();
	private int currentLine = -1;
	private int mode = 1;
	private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float lineHeight;

	public LrcView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
		normalPaint.setTextSize(textSize);
		normalPaint.setColor(Color.LTGRAY);
		normalPaint.setTextAlign(Paint.Align.CENTER);
		currentPaint.setTextSize(textSize);
		currentPaint.setColor(Color.parseColor("#FB21F3"));
		currentPaint.setTextAlign(Paint.Align.CENTER);
		// Lines sit 1.8 text heights apart.
		lineHeight = textSize * 1.8f;
	}

	/**
	 * Parses .lrc text; null or text without timed lines leaves the view with its hint.
	 */
	public void setLyric(String lrc) {
		lines.clear();
		// A new lyric highlights nothing until the next updateTime.
		currentLine = -1;
		if (lrc != null) {
			for (String row : lrc.split("\\r?\\n")) {
				Matcher m = TIME_TAG.matcher(row);
				List<Long> times = new ArrayList<Long>();
				int end = 0;
				// Only tags at the start of a row, back to back, count: "[00:12.50][01:02.00]text"
				// gives two lines with the same text, and a tag later in the row stays part of the
				// text.
				while (m.find() && m.start() == end) {
					times.add(toMillis(m.group(1), m.group(2), m.group(3)));
					end = m.end();
				}
				String text = row.substring(end).trim();
				for (Long time : times) {
					lines.add(new Line(time, text));
				}
			}
			// Sorting puts the lines from multi-tag rows in time order, which updateTime relies
			// on; Collections.sort is stable, so equal times keep their order in the file.
			Collections.sort(lines, new Comparator<Line>() {
				public int compare(Line a, Line b) {
					return a.time < b.time ? -1 : (a.time == b.time ? 0 : 1);
				}
			});
		}
		invalidate();
	}

	public void setMode(int mode) {
		this.mode = mode;
		invalidate();
	}

	/**
	 * The hint shown in place of a lyric, or null while a lyric is shown.
	 */
	public String getHintText() {
		return lines.isEmpty() ? HINT : null;
	}

	/**
	 * Index of the highlighted line, -1 before the first line.
	 */
	public int getCurrentLine() {
		return currentLine;
	}

	/**
	 * Moves the highlight to the line of the play position (milliseconds).
	 */
	public void updateTime(long time) {
		int line = -1;
		// Picks the last line whose time is at or before the position and stops at the first later
		// line; the result is -1 before the first line.
		for (int i = 0; i < lines.size() && lines.get(i).time <= time; i++) {
			line = i;
		}
		// Redraws only when the highlighted line changes.
		if (line != currentLine) {
			currentLine = line;
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float x = getWidth() / 2f;
		float centerY = getHeight() / 2f;
		if (lines.isEmpty()) {
			canvas.drawText(HINT, x, centerY, normalPaint);
			return;
		}
		int middle = Math.max(currentLine, 0);
		if (mode == 1) {
			canvas.drawText(lines.get(middle).text, x, centerY, middle == currentLine ? currentPaint : normalPaint);
			return;
		}
		for (int i = 0; i < lines.size(); i++) {
			// Line i is drawn i - middle line heights from the centre.
			float y = centerY + (i - middle) * lineHeight;
			// Lines more than one line height off screen are skipped.
			if (y < -lineHeight || y > getHeight() + lineHeight)
				continue;
			canvas.drawText(lines.get(i).text, x, y, i == currentLine ? currentPaint : normalPaint);
		}
	}

	private static long toMillis(String min, String sec, String fraction) {
		// "[01:02.5]" gives 60000 + 2000 + 500 = 62500 ms.
		long millis = Long.parseLong(min) * 60000 + Long.parseLong(sec) * 1000;
		if (fraction != null) {
			// .x tenths, .xx hundredths, .xxx milliseconds
			millis += Long.parseLong(fraction) * (fraction.length() == 1 ? 100 : fraction.length() == 2 ? 10 : 1);
		}
		return millis;
	}
}
