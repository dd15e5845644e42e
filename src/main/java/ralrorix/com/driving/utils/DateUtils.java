/*
 * Formats the current moment as text through shared static formatters: getDate gives
 * year-month-day, and getDate1 adds hours, minutes and seconds.
 */
package ralrorix.com.driving.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    static DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    static DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static String getDate(){
        return df.format(new Date());
    }
    public static String getDate1(){
        return df1.format(new Date().getTime());
    }
}
