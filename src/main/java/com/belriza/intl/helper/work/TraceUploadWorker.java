/*
 * WorkManager worker that builds a trace event map from its input data and uploads it with a
 * blocking call through TraceReporter.runSafely. It returns success when that call yields a
 * non-null result and retry otherwise.
 */
package com.belriza.intl.helper.work;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;

import app.media.Logger;
import app.media.TraceReporter;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class TraceUploadWorker extends BaseWorker {
    /**
     * constructor
     * @param context context
     * @param workerParams work params
     */
    public TraceUploadWorker(@NotNull Context context, @NotNull WorkerParameters workerParams) {
        super(context, workerParams);
    }
    /**
     * report trace event
     * @return success, or retry when the upload fails
     */
    @Override
    @NotNull
    public ListenableWorker.Result doWork() {
        // A missing eventId is sent as an empty string instead of failing the work.
        String eventId = getInputData().getString("eventId");
        if (eventId == null) {
            eventId = "";
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_agent", "");
        map.put("event_id", eventId);
        // The timestamp is taken when the work runs, not when it was enqueued.
        map.put("event_time", System.currentTimeMillis());
        try {
            String eventIdData = getInputData().getString("eventData");
            if (eventIdData == null) {
                eventIdData = "";
            }
            // When eventData is present, it is parsed as a JSON object into a map under
            // "buried_data_map". If parsing throws, the error is logged and the event is uploaded
            // without that entry.
            if (!TextUtils.isEmpty(eventIdData)) {
                Object data = new Gson().fromJson(eventIdData, new MapTypeToken().getType());
                map.put("buried_data_map", (Map) data);
            }
        } catch (Exception e) {
            Logger.logErrorDefault(Logger.INSTANCE, "TraceUploadWorker e=" + e.getMessage(), null, 2, null);
        }
        ListenableWorker.Result result = null;
        // A null from runSafely leaves result unset, so the work ends with retry and WorkManager
        // schedules it again.
        if (TraceReporter.runSafely(new UploadTraceCall(map)) != null) {
            result = ListenableWorker.Result.success();
        }
        if (result == null) {
            result = ListenableWorker.Result.retry();
        }
        return result;
    }
}
