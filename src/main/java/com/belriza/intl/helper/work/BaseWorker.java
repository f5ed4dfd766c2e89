package com.belriza.intl.helper.work;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import org.jetbrains.annotations.NotNull;

/**
 * base worker
 */
public abstract class BaseWorker extends Worker {
    /**
     * constructor
     * @param context context
     * @param workerParams work params
     */
    public BaseWorker(@NotNull Context context, @NotNull WorkerParameters workerParams) {
        // Adds nothing to Worker. It keeps the constructor WorkManager instantiates by reflection.
        super(context, workerParams);
    }
}
