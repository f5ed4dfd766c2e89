/*
 * Zero-argument Kotlin function object that wraps one blocking uploadTrace call for a prepared
 * map. TraceUploadWorker passes it to TraceReporter.runSafely.
 */
package com.belriza.intl.helper.work;

import com.belriza.intl.app.App;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class UploadTraceCall extends Lambda<Response<Object>> implements Function0<Response<Object>> {
    final HashMap<String, Object> map;

    UploadTraceCall(final HashMap<String, Object> map) {
        // The argument 0 is the function's arity, which matches Function0.
        super(0);
        this.map = map;
    }
    /**
     * upload api trace call
     * @return trace result
     */
    @Override
    @NotNull
    public final Response<Object> invoke() {
        // execute() blocks the calling thread. Any exception it throws, checked ones included, is
        // rethrown unchanged.
        try {
            Response<Object> response = App.Companion.getInstance().getDataManager().uploadTrace(map).execute();
            return response;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
