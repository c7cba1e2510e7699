package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A day as the lists show it, e.g. 2015-03-08.
 */
public class DateFormatter {

	public static String format(Date date) {
		// A new format is made on each call, as SimpleDateFormat is not thread-safe. It uses the
		// default time zone.
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}
}
