/*
 * Static Calendar helpers in extension style, where the first parameter is the calendar acted on.
 * The isSame checks nest: minute builds on hour, hour on day, and day and month on year, so each
 * finer check also compares every coarser field.
 */
package app.util.calendar;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarUtilsKt {

    /**
     * 获取某年的天数
     */
    public static final int getDaysInYear(@NotNull GregorianCalendar getDaysInYear, int i) {
        Intrinsics.checkNotNullParameter(getDaysInYear, "<this>");
        // Field 1 is Calendar.YEAR, so this also moves the passed calendar to year i; the count
        // itself comes from isLeapYear(i), giving 365 for a year divisible by 100 but not by 400.
        getDaysInYear.set(1, i);
        return getDaysInYear.isLeapYear(i) ? 366 : 365;
    }

    public static final int getMaxDayOfMonth(@NotNull Calendar getMaxDayOfMonth) {
        Intrinsics.checkNotNullParameter(getMaxDayOfMonth, "<this>");
        // Field 5 is DAY_OF_MONTH, so the result is the last day of the calendar's current month,
        // for example 29 for February in a leap year.
        return getMaxDayOfMonth.getActualMaximum(5);
    }

    public static final boolean isSameDay(@NotNull Calendar isSameDay, @NotNull Calendar calendar) {
        Intrinsics.checkNotNullParameter(isSameDay, "<this>");
        Intrinsics.checkNotNullParameter(calendar, "calendar");
        // Field 6 is DAY_OF_YEAR; with the year check it matches calendar days, read from each
        // calendar's own time zone fields.
        return isSameYear(isSameDay, calendar) && isSameDay.get(6) == calendar.get(6);
    }

    public static final boolean isSameHour(@NotNull Calendar isSameHour, @NotNull Calendar calendar) {
        Intrinsics.checkNotNullParameter(isSameHour, "<this>");
        Intrinsics.checkNotNullParameter(calendar, "calendar");
        // Field 11 is HOUR_OF_DAY, 0 to 23, so a morning hour never matches the same evening hour.
        return isSameDay(isSameHour, calendar) && isSameHour.get(11) == calendar.get(11);
    }

    public static final boolean isSameMinute(@NotNull Calendar isSameMinute, @NotNull Calendar calendar) {
        Intrinsics.checkNotNullParameter(isSameMinute, "<this>");
        Intrinsics.checkNotNullParameter(calendar, "calendar");
        // Field 12 is MINUTE; seconds are not compared.
        return isSameHour(isSameMinute, calendar) && isSameMinute.get(12) == calendar.get(12);
    }

    public static final boolean isSameMonth(@NotNull Calendar isSameMonth, @NotNull Calendar calendar) {
        Intrinsics.checkNotNullParameter(isSameMonth, "<this>");
        Intrinsics.checkNotNullParameter(calendar, "calendar");
        // Field 2 is MONTH, compared after the year, so the same month of two different years does
        // not match.
        return isSameYear(isSameMonth, calendar) && isSameMonth.get(2) == calendar.get(2);
    }

    public static final boolean isSameYear(@NotNull Calendar isSameYear, @NotNull Calendar calendar) {
        Intrinsics.checkNotNullParameter(isSameYear, "<this>");
        Intrinsics.checkNotNullParameter(calendar, "calendar");
        return isSameYear.get(1) == calendar.get(1);
    }
}
