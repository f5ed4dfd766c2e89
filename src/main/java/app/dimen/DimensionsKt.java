/*
 * Static helpers that convert between dp and pixels using the context's display density, rounding
 * by adding 0.5 before truncating; at density 1.5, 3dp gives (int)5.0 = 5px.
 */
package app.dimen;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

/**
 * dp 和 px 之间的转换
 */
public final class DimensionsKt {

    public static final int dpToPx(@NotNull Context $this$dpToPx, float dp) {
        return (int)(dp * $this$dpToPx.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static final int pxToDp(@NotNull Context $this$pxToDp, float px) {
        return (int)(px / $this$pxToDp.getResources().getDisplayMetrics().density + 0.5f);
    }
}
