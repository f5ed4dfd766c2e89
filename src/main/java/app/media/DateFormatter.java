/*
 * Formats epoch-millisecond timestamps as text with SimpleDateFormat patterns and reads the
 * current time. A new formatter is built on every call, so callers share no mutable formatter
 * state across threads.
 */
package app.media;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class DateFormatter {

    @NotNull
    public static final DateFormatter INSTANCE = new DateFormatter();

    private DateFormatter() {
    }

    /**
     * Kotlin default-argument bridge. Bit 2 of mask marks pattern as omitted and replaces it with
     * yyyy-MM-dd HH:mm; marker is unused.
     */
    public static /* synthetic */ String formatDateTimeDefault(DateFormatter dateFormatter, Long dateTime, String pattern, int mask, Object marker) {
        if ((mask & 2) != 0) {
            pattern = "yyyy-MM-dd HH:mm";
        }
        return dateFormatter.formatDateTime(dateTime, pattern);
    }

    @NotNull
    public final String formatDateTime(@Nullable Long dateTime, @Nullable String pattern) {
        // A null timestamp returns an empty string instead of throwing, so callers can bind the
        // result to text directly.
        if (dateTime != null) {
            String format = new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(dateTime.longValue()));
            Intrinsics.checkNotNullExpressionValue(format, "{\n            SimpleDate\u2026Date(dateTime))\n        }");
            return format;
        }
        return "";
    }

    public final long currentTimeMillis() {
        return new Date().getTime();
    }

    @NotNull
    public final String formatTimestamp(long dateTime, @NotNull String format) {
        Intrinsics.checkNotNullParameter(format, "format");
        // Unlike formatDateTime, this uses the SimpleDateFormat constructor without a locale,
        // which picks up the default locale itself, and it takes a primitive time that cannot be
        // null.
        String formatted = new SimpleDateFormat(format).format(new Date(dateTime));
        Intrinsics.checkNotNullExpressionValue(formatted, "dateFormat.format(Date(dateTime))");
        return formatted;
    }
}
