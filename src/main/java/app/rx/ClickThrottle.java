/*
 * Holds process-wide static click-throttle state: the hash of the last handled view and the time
 * it was handled, which the ClickDelayKt listener reads and updates.
 */
package app.rx;

import org.jetbrains.annotations.NotNull;

public final class ClickThrottle {
    @NotNull
    public static final ClickThrottle INSTANCE = new ClickThrottle();
    /**
     * A first click on a view whose hashCode is 0 still runs, because the stored time of 0 puts
     * any current time far past the interval.
     */
    private static int lastClickHash = 0;
    private static long lastClickTime = 0L;
    // Minimum time between two handled clicks on the same view, in milliseconds
    private static long throttleInterval = 1000L;

    private ClickThrottle() {
    }

    public final int getLastClickHash() {
        return ClickThrottle.lastClickHash;
    }

    public final long getLastClickTime() {
        return ClickThrottle.lastClickTime;
    }

    public final void setLastClickHash(final int lastClickHash) {
        ClickThrottle.lastClickHash = lastClickHash;
    }

    public final void setLastClickTime(final long lastClickTime) {
        ClickThrottle.lastClickTime = lastClickTime;
    }

    public final long getThrottleInterval() {
        return ClickThrottle.throttleInterval;
    }
}
