/*
 * Downloads an APK from a URL passed in the start intent, shows its progress in a foreground
 * notification, and on completion replaces that with a tap-to-install notification, optionally
 * launching the installer at once. The static helpers pack the URL and auto-install flag into the
 * intent, and onStartCommand reads them back, builds a notification (with a channel on Android O
 * and later), enters the foreground and subscribes through ApkDownloader. The returned Disposable
 * is kept so onDestroy can cancel an unfinished download. The autoInstall field is shared between
 * onStartCommand and the listener's onComplete.
 */
package com.belriza.intl.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.belriza.intl.R;
import com.belriza.intl.helper.util.update.ApkDownloader;

import app.media.ApkInstaller;

import download.DownloadListener;

import io.reactivex.disposables.Disposable;

import java.io.File;

import app.ui.list.ToastHelper;

public class UpdateService extends Service {
    /**
     * Read only when a download completes, so a later start command that sets a different flag
     * also decides the outcome for a download already running.
     */
    private boolean autoInstall;
    /**
     * Registers a low-importance channel with lights off and hidden content on the lock screen;
     * registering the same id again on later starts is accepted by the platform.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private String createChannel(NotificationManager notificationManager) {
        String channelId = "xyfChannel";
        String channelName = "Update Service";
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
        channel.enableLights(false);
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        notificationManager.createNotificationChannel(channel);
        return channelId;
    }
    /**
     * Shortcut that always asks for automatic installation after download.
     */
    public static void startDownload(Context context, @NonNull String downloadUrl) {
        startDownloadWithAutoInstall(context, downloadUrl, true);
    }

    /**
     * The extra keys must match those read in onStartCommand; the service is started, never bound.
     */
    public static void startDownloadWithAutoInstall(Context context, String downloadUrl, boolean autoInstall) {
        Intent intent = new Intent(context, UpdateService.class);
        intent.putExtra("EXTRA_DOWNLOAD_URL", downloadUrl);
        intent.putExtra("EXTRA_AUTO_INSTALL", autoInstall);
        context.startService(intent);
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only by start commands.
        return null;
    }
    /**
     * Subscription from the latest downloadApk call; null when the downloader returned none.
     */
    @Nullable
    private Disposable disposable;


    private NotificationCompat.Builder createNotificationBuilder(NotificationManager notificationManager){
        NotificationCompat.Builder builder;
        // From Android O a notification needs a channel id, so the channel is registered first;
        // older versions use the channel-less constructor.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            String channelId= createChannel(notificationManager);
            builder=new NotificationCompat.Builder(getApplicationContext(),channelId);
        }else {
            builder=new NotificationCompat.Builder(getApplicationContext());
        }
        return builder;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a download still in progress when the service is torn down.
        if (disposable!=null&&!disposable.isDisposed()){
            disposable.dispose();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without an intent there is no URL to act on, and START_NOT_STICKY keeps the system from
        // restarting the service just to deliver nothing.
        if (intent==null){
            return START_NOT_STICKY;
        }
        String downloadUrl = intent.getStringExtra("EXTRA_DOWNLOAD_URL");
        // A missing extra defaults to true, matching startDownload.
        autoInstall = intent.getBooleanExtra("EXTRA_AUTO_INSTALL", true);
        // A null or empty URL shows a toast and returns before entering the foreground, so no
        // notification is created.
        if (TextUtils.isEmpty(downloadUrl)){
            ToastHelper.Companion.show("下载失败，下载链接为空");
            return super.onStartCommand(intent, flags, startId);
        }
        final NotificationManager notificationManager=(NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        final NotificationCompat.Builder builder =createNotificationBuilder(notificationManager);
         // An indeterminate bar is shown until the first progress callback reports real numbers.
         builder.setPriority(1).setAutoCancel(true).setProgress(0,0,true).setContentText("下载服务正在初始化").setTicker("开始下载");
        builder.setSmallIcon(R.mipmap.ic_download);
        // Notification id 5 is reused by every later notify call, so progress and completion
        // update one entry instead of stacking.
        startForeground(5,builder.build());
        disposable = ApkDownloader.getInstance().downloadApk(this, downloadUrl, new DownloadListener() {

            // Kept per listener, so each download throttles its own updates.
            private int lastProgress=0;
            @Override
            public void onProgress(long currentLength, long totalLength,boolean isCache) {
                // The multiplication happens in long before the cast, e.g. 3,000,000 of 10,000,000
                // bytes gives 30.
                int progress = (int) (currentLength * 100 / totalLength);
                // Refreshes only when progress has grown by more than 5 points, e.g. from 0 the
                // first update is at 6 and the next at 12, limiting notification traffic.
                if (progress-lastProgress>5){
                    lastProgress=progress;
                    builder.setProgress(100,progress,false).setContentTitle("下载中").setContentText(progress+"%");

                    notificationManager.notify(5,builder.build());
                }
            }
            @Override
            public void onComplete(File file) {
                // Passing true removes the ongoing progress notification before the completion one
                // is posted under the same id.
                stopForeground(true);
                //下载完成
                NotificationCompat.Builder newBuilder =createNotificationBuilder(notificationManager);
                newBuilder.setPriority(2).setCategory("event").setAutoCancel(true).setTicker("下载完成").setContentTitle("下载完成").setContentText("点击安装");
                // Tapping the notification opens the installer for the downloaded file;
                // FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent with
                // request code 0.
                Notification notification = newBuilder.setContentIntent(PendingIntent.getActivity(UpdateService.this,0, ApkInstaller.getInstallIntent(UpdateService.this,file),PendingIntent.FLAG_UPDATE_CURRENT)).build();
                notificationManager.notify(5, notification);
                // 根据设置决定是否自动安装
                if (autoInstall) {
                    ApkInstaller.install(UpdateService.this,file);
                }
            }

        });
        // With no subscription nothing will post progress or completion, so foreground state is
        // dropped right away.
        if (disposable==null){
            stopForeground(true);
        }
        return super.onStartCommand(intent, flags, startId);
    }



}
