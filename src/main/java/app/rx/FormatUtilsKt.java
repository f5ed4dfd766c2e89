/*
 * Formatting helpers for display text: a phone-number pattern check, two-decimal money strings,
 * and timestamp strings from DateFormatter, where a timestamp of 0 yields an empty string.
 */
package app.rx;

import app.media.DateFormatter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public final class FormatUtilsKt {
    public static final boolean isPhoneNumber(@NotNull String $this$isPhoneNumber) {
        // Matches exactly eleven digits starting with 1, so "12345678901" passes while
        // "+12345678901" or ten digits fail.
        Pattern p = Pattern.compile("^1\\d{10}$");
        final Matcher matcher = p.matcher($this$isPhoneNumber);
        return matcher.matches();
    }

    @NotNull
    public static final String formatMoney(@NotNull BigDecimal $this$formatMoney) {
        // Rounds HALF_UP to two places: 2.345 becomes "2.35" and 5 becomes "5.00".
        final String money = $this$formatMoney.setScale(2, RoundingMode.HALF_UP).toString();
        return money;
    }

    @NotNull
    public static final String formatTimestamp(long $this$formatTimestamp, @NotNull String dateFormat) {
        return ($this$formatTimestamp == 0L) ? "" : DateFormatter.INSTANCE.formatTimestamp($this$formatTimestamp, dateFormat);
    }

    /**
     * A mask with bit value 1 set marks dateFormat as omitted, so it defaults to "yyyy-MM-dd".
     */
    public static String formatTimestamp$default(long timestamp, String dateFormat, int mask, Object ignored) {
        if ((mask & 1) != 0) {
            dateFormat = "yyyy-MM-dd";
        }
        return formatTimestamp(timestamp, dateFormat);
    }

    @NotNull
    public static final String formatDateTime(long $this$formatDateTime) {
        return ($this$formatDateTime == 0L) ? "" : DateFormatter.INSTANCE.formatTimestamp($this$formatDateTime, "yyyy-MM-dd HH:mm:ss");
    }
}
