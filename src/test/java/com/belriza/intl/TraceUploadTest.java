/*
 * Runs TraceUploadWorker through a real WorkManager and checks what the ApiServer stored. upload
 * builds a WorkManager whose executors run tasks on the calling thread, installs it as the process
 * instance, enqueues one request carrying eventId and eventData, and polls its WorkInfo until the
 * first attempt has ended. A successful run leaves the event stored under "event:" plus its id. A
 * run while the server is out of service leaves the work enqueued for a retry with nothing stored.
 */
package com.belriza.intl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.belriza.intl.helper.work.TraceUploadWorker;

import java.util.concurrent.atomic.AtomicReference;

import mobileapi.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J39: the event-upload worker, run by WorkManager (its host), sends the event to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TraceUploadTest {

    @Before
    public void server() throws Exception {
        ApiServer.start();
    }

    /**
     * The host's part: WorkManager set up as its test init (work-testing, not in the build) does,
     * synchronous with an in-memory database, and a one-time request run once.
     */
    private static WorkInfo upload(String eventId, String eventData) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Runnable::run as both executors keeps all of WorkManager's work on the calling thread,
        // with no background threads.
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
        // setDelegate replaces the process-wide instance, so the getInstance calls below return
        // this one; the true argument is the in-memory database.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(TraceUploadWorker.class)
                .setInputData(new Data.Builder().putString("eventId", eventId).putString("eventData", eventData).build())
                .build();
        WorkManager.getInstance(app).enqueue(request);
        AtomicReference<WorkInfo> info = new AtomicReference<>();
        assertTrue(Host.waitFor(() -> {
            try {
                // getWorkInfoById returns a future; get blocks on it, and checked exceptions are
                // wrapped because the polled lambda cannot throw them.
                info.set(WorkManager.getInstance(app).getWorkInfoById(request.getId()).get());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            // A run count of 1 that is no longer RUNNING means the single attempt has ended,
            // whether it SUCCEEDED or went back to ENQUEUED for a retry.
            return info.get().getRunAttemptCount() == 1 && info.get().getState() != WorkInfo.State.RUNNING;
        }, 20000));
        return info.get();
    }

    @Test
    public void theEventReachesTheServer() throws Exception {
        WorkInfo info = upload("product_view", "{\"goodsId\":\"3\",\"from\":\"home\"}");
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        String kept = ApiServer.kept("event:product_view");
        assertTrue(kept, kept.contains("\"goodsId\":\"3\"") && kept.contains("\"from\":\"home\""));
    }

    @Test
    public void aFailedUploadIsRetried() throws Exception {
        // With the server refusing requests, the worker's attempt fails and the work goes back to
        // ENQUEUED instead of FAILED.
        ApiServer.outOfService();
        WorkInfo info = upload("cart_open", "{}");
        assertEquals(WorkInfo.State.ENQUEUED, info.getState());
        assertNull(ApiServer.kept("event:cart_open"));
    }
}
