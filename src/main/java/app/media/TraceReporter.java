/*
 * Runs a Retrofit call passed in as a function and turns every outcome into either the response
 * body or null.
 */
package app.media;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class TraceReporter {

    static {
        new TraceReporter();
    }

    private TraceReporter() {
    }

    @JvmStatic
    @Nullable
    public static final <T> T runSafely(@NotNull Function0<Response<T>> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        try {
            Response<T> response = block.invoke();
            // isSuccessful covers HTTP codes 200 to 299. A 404, for example, returns null, the
            // same value as a thrown exception or a successful response with an empty body, so
            // callers cannot tell these cases apart.
            if (response.isSuccessful()) {
                return response.body();
            }
            return null;
        } catch (Throwable t) {
            // Any Throwable, including an IOException from the network, is printed and then
            // swallowed.
            t.printStackTrace();
            return null;
        }
    }
}
