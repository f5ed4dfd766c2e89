/*
 * Installs a click listener that first sends signed-out users to LoginActivity when isLogin is
 * set, then throttles clicks through the shared ClickThrottle state. A click on a view whose
 * hashCode differs from the last handled one runs at once. A repeat on the same view runs only
 * after more than the throttle interval has passed. Exceptions from the action are printed and not
 * rethrown.
 */
package app.rx;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.common.UserSession;

import com.belriza.intl.ui.login.LoginActivity;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class ClickDelayKt {
    public static final void setClickDelay(@NotNull View $this$clickDelay, boolean isLogin, @NotNull kotlin.jvm.functions.Function0<Unit> clickAction) {
        $this$clickDelay.setOnClickListener(view -> {
            // Actions that need a signed-in user open the login screen instead
            if (isLogin && !UserSession.INSTANCE.isLoggedIn()) {
                Context context = $this$clickDelay.getContext();
                context.startActivity(new Intent(context, LoginActivity.class));
                return;
            }

            // Switching views resets the window: clicking view A and then view B 100 ms later runs
            // both actions.
            if ($this$clickDelay.hashCode() != ClickThrottle.INSTANCE.getLastClickHash()) {
                final ClickThrottle instance = ClickThrottle.INSTANCE;
                instance.setLastClickHash($this$clickDelay.hashCode());
                instance.setLastClickTime(System.currentTimeMillis());
                try {
                    clickAction.invoke();
                } catch (Throwable p1) {
                    p1.printStackTrace();
                }
            } else {
                // Repeated clicks on the same view within the interval are ignored
                final ClickThrottle instance = ClickThrottle.INSTANCE;
                // With the last handled click at 5000 ms and a 1000 ms interval, a click at 5800
                // is dropped and one at 6001 runs. Dropped clicks leave the stored time unchanged.
                if (System.currentTimeMillis() - instance.getLastClickTime() <= instance.getThrottleInterval()) {
                    return;
                }
                instance.setLastClickTime(System.currentTimeMillis());
                try {
                    clickAction.invoke();
                } catch (final Throwable p2) {
                    p2.printStackTrace();
                }
            }
        });
    }

    /**
     * A mask with bit value 1 set marks isLogin as omitted, so it defaults to true.
     */
    public static void setClickDelay$default(View view, boolean isLogin, kotlin.jvm.functions.Function0 callback, int mask, Object ignored) {
        if ((mask & 1) != 0) {
            isLogin = true;
        }
        setClickDelay(view, isLogin, callback);
    }
}
