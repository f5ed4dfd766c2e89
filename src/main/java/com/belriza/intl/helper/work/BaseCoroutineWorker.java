package com.belriza.intl.helper.work;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;

import org.jetbrains.annotations.NotNull;

/**
 * base coroutine worker
 */
public abstract class BaseCoroutineWorker extends CoroutineWorker {
    /**
     * constructor
     * @param context context
     * @param workerParams work params
     */
    public BaseCoroutineWorker(@NotNull Context context, @NotNull WorkerParameters workerParams) {
        // Adds nothing to CoroutineWorker. It keeps the (Context, WorkerParameters) constructor
        // WorkManager instantiates by reflection.
        super(context, workerParams);
    }
}
