import java.util.Calendar;
import java.util.Date;

/**
 * Date formatting in the device's time zone.
 */
public final class DateUtil
{
	/**
	 * The date as DD/MM/YYYY.
	 */
	public static String format(long millis)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(millis));

		// Calendar.MONTH counts from 0, so March (2) becomes 03. The year is not padded.
		return twoDigits(calendar.get(Calendar.DAY_OF_MONTH)) + "/" + twoDigits(calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR);
	}

	private static String twoDigits(int value)
	{
		return (value < 10 ? "0" : "") + value;
	}
}
