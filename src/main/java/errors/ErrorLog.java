/*
 * Writes a caught throwable to the Android error log under one tag, with its message and stack
 * trace.
 */
package errors;

import android.util.Log;

/**
 * 记录捕获到的异常。
 */
public final class ErrorLog {

    private static final String TAG = "ErrorLog";

    private ErrorLog() {
    }

    public static void log(Throwable e) {
        // String.valueOf turns a null message into the text "null", so Log.e always gets a
        // message.
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
