package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Reads the server's times: unix time in seconds, as text; a missing one (null) is taken as 0.
 */
public class DateParser {

	public static long getMillis(String seconds) {
		// For example, " 12 " gives 12000. Non-numeric text throws NumberFormatException.
		return seconds == null ? 0 : Long.parseLong(seconds.trim()) * 1000L;
	}

	public static Date parseDate(String seconds) {
		return new Date(getMillis(seconds));
	}

	/** The day, as yyyy-MM-dd. */
	public static String format(String seconds) {
		return new SimpleDateFormat("yyyy-MM-dd").format(parseDate(seconds));
	}

	/** A length of time in seconds, as hours, minutes and seconds. */
	public static String formatDuration(long seconds) {
		// For example, 3725 gives 1小时2分5秒.
		return seconds / 3600 + "小时" + seconds % 3600 / 60 + "分" + seconds % 60 + "秒";
	}
}
