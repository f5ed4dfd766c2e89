/*
 * Writes error messages to Logcat under one fixed tag, with the caller's tag in brackets, and
 * sends debug output through a compile-time switch.
 */
package app.media;

import android.util.Log;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class Logger {

    @NotNull
    public static final Logger INSTANCE = new Logger();

    private static final boolean DEBUG = false;

    @NotNull
    private static final String TAG = "Vii";

    private Logger() {
    }


    /**
     * Default-argument bridge. Bit 2 of mask marks tag as omitted and substitutes T.
     */
    public static /* synthetic */ void logErrorDefault(Logger logger, String msg, String tag, int mask, Object marker) {
        logger.logError(msg, (mask & 2) != 0 ? "T" : tag);
    }

    public final void logError(@NotNull String msg, @Nullable String tag) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        // For example, logError("timeout", "Net") logs "[Net] timeout" under tag Vii. A null tag
        // prints as [null].
        Log.e(TAG, "[" + tag + "] " + msg);
    }

    public final void logDebug(@NotNull String tag, @NotNull String content) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(content, "content");
        // DEBUG is a false constant, so calls to this method produce no output.
        if (DEBUG) {
            Log.d(tag, content);
        }
    }
}
