package cn.talrolor.cdb.constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts: the server sends share periods as "yyyyMMddHHmm" (what toServerTime writes) and
 * record times as "yyyy-MM-dd HH:mm:ss"; the date picker works in "yyyy-MM-dd HH:mm". A text
 * in none of these forms is shown as it is, null as "".
 */
public class TimeFormat {

    private static final String[] IN = {"yyyyMMddHHmm", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"};

    /** A share period bound, e.g. "2019.04.01 10:00". */
    public static String toDottedMinute(String time) {
        return convert(time, "yyyy.MM.dd HH:mm");
    }

    /** A record time to the minute. */
    public static String toDashedMinute(String time) {
        return convert(time, "yyyy-MM-dd HH:mm");
    }

    /** A picked time, e.g. "2019年04月01日 10:00". */
    public static String toChineseMinute(String time) {
        return convert(time, "yyyy年MM月dd日 HH:mm");
    }

    /** The day of a record time. */
    public static String toDashedDay(String time) {
        return convert(time, "yyyy-MM-dd");
    }

    /** The form the date picker opens on. */
    public static String toPickerTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    /** The form the server takes. */
    public static String toServerTime(long millis) {
        return format(millis, "yyyyMMddHHmm");
    }

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    private static String convert(String time, String pattern) {
        if (time == null) {
            return "";
        }
        for (String in : IN) {
            SimpleDateFormat f = new SimpleDateFormat(in, Locale.CHINA);
            f.setLenient(false);
            try {
                Date d = f.parse(time);
                if (f.format(d).equals(time)) {
                    return format(d.getTime(), pattern);
                }
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return time;
    }
}
