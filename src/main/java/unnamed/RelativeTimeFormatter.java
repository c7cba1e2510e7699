package unnamed;

import java.util.Date;

/**
 * How long ago something happened, as the feed shows it: 刚刚, 5分钟前, 3小时前, 2天前, or the day
 * after a month.
 */
public class RelativeTimeFormatter {

	public static String format(Date date) {
		// A future date gives negative seconds and shows 刚刚.
		long seconds = (System.currentTimeMillis() - date.getTime()) / 1000;
		if (seconds < 60) {
			return "刚刚";
		}
		if (seconds < 3600) {
			return seconds / 60 + "分钟前";
		}
		if (seconds < 86400) {
			return seconds / 3600 + "小时前";
		}
		// From 30 days on, the plain date is shown.
		if (seconds < 30 * 86400L) {
			return seconds / 86400 + "天前";
		}
		return DateFormatter.format(date);
	}
}
