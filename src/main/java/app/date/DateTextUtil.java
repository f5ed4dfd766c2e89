/*
 * Turns millisecond timestamps into text: a date string in a pattern the caller gives, or a short
 * Chinese weekday label from the device calendar.
 */
package app.date;

import android.text.format.DateFormat;

import java.util.Calendar;

import org.jetbrains.annotations.NotNull;

public final class DateTextUtil {
   @NotNull
   public static final DateTextUtil INSTANCE = new DateTextUtil();

   private DateTextUtil() {
   }

   @NotNull
   public final String formatDate(long dateMs, @NotNull String dateFormat) {
      // Android's DateFormat applies the pattern in the device's default locale and time zone.
      return DateFormat.format(dateFormat, dateMs).toString();
   }

   @NotNull
   public final String getWeekdayName(long timeMs) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(timeMs);
      // 7 is Calendar.DAY_OF_WEEK, where Sunday is 1
      int w = calendar.get(7);
      String weekday = "";
      // Maps day numbers 1 (Sunday) through 7 (Saturday) to labels; any other value returns the
      // empty string.
      switch (w) {
         case 1:
            weekday = "周日";
            break;
         case 2:
            weekday = "周一";
            break;
         case 3:
            weekday = "周二";
            break;
         case 4:
            weekday = "周三";
            break;
         case 5:
            weekday = "周四";
            break;
         case 6:
            weekday = "周五";
            break;
         case 7:
            weekday = "周六";
      }

      return weekday;
   }
}
