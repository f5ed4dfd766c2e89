/*
 * Singleton that downloads a file over HTTP with Retrofit and RxJava and writes the response body
 * into a local file at a given byte offset. Each download call first queues a listener, and the
 * network interceptor takes the next queued listener off that queue and wraps the response body so
 * that reading it reports progress. Listeners are therefore matched to responses only by order:
 * the n-th queued listener goes to the n-th response the interceptor sees. downloadApk chooses a
 * directory and removes the old temporary APK, downloadTo asks for the whole file, and
 * downloadRange builds the Range header and writes on the io scheduler.
 */
package com.belriza.intl.helper.util.update;

import android.Manifest.permission;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import errors.ErrorLog;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;

import download.DownloadListener;
import download.FileUtils;
import download.NoOpDownloadListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * apk down loader
 */
public class ApkDownloader {
    /**
     * temp file name
     */
    private static final String tempFileName = File.separator + "xyf_temp.apk";

    /**
     * instance
     */
    private static volatile ApkDownloader instance;

    /**
     * download service
     */
    private DownLoadService downloadService;
    /**
     * pending listener
     */
    private Queue<DownloadListener> pendingListeners = new LinkedList<>();

    /**
     * constructor
     */
    private ApkDownloader() {
        // Connect, read and write timeouts are each 300 seconds. The HEADERS logging level logs
        // request and response headers but not the body bytes.
        OkHttpClient.Builder builder = new OkHttpClient()
                .newBuilder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .addInterceptor(new HttpLoggingInterceptor()
                        .setLevel(HttpLoggingInterceptor.Level.HEADERS));

        // Registered as a network interceptor so it sees each raw network response and can replace
        // its body before Retrofit hands the body to writeToFile.
        builder.addNetworkInterceptor(this::intercept);

        OkHttpClient httpClient = builder.build();
        // RxJava2CallAdapterFactory.createWithScheduler makes the adapted observables subscribe on
        // the io scheduler by default.
        downloadService = new Retrofit.Builder()
                .baseUrl("http://www.baidu.com/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .client(httpClient)
                .build().create(DownLoadService.class);
    }

    /**
     * get instance
     * @return instance
     */
    public static ApkDownloader getInstance() {
        // Double-checked locking: the volatile field lets the lock be skipped once an instance
        // exists, and the second check inside the lock stops two threads from each building one.
        if (instance == null) {
            synchronized (ApkDownloader.class) {
                if (instance == null) {
                    instance = new ApkDownloader();
                }
            }
        }
        return instance;
    }

    /**
     * 下载内容写入文件
     *
     * @param outputFile 下载内容输出文件
     * @param startPos 分块下载时相对于整个大文件的偏移
     * @param progressListener 外部下载进度监听器
     * @param body 包装过的响应体
     */
    private static void writeToFile(File outputFile,
                                    long startPos,
                                    DownloadListener progressListener,
                                    ResponseBody body) throws Exception {
        // Copies the stream into the file in 1024-byte chunks. onComplete runs only after both the
        // file and the stream are closed. If an IOException is thrown, it is logged and onComplete
        // is not called.
        InputStream is = body.byteStream();
        try {
            RandomAccessFile file = new RandomAccessFile(outputFile, "rw");
            // The "rw" mode does not truncate the file, so only the bytes written change. For
            // example, startPos 1024 puts the first downloaded byte at offset 1024.
            file.seek(startPos);
            int length;
            byte[] bytes = new byte[1024];
            while ((length = is.read(bytes)) != -1) {
                file.write(bytes, 0, length);
            }

            file.close();
            is.close();

            // This is the listener the caller passed, not the queued one, so it can be null here
            // even though NoOpDownloadListener was queued for it.
            if (progressListener != null) {
                progressListener.onComplete(outputFile);
            }
        } catch (IOException e) {
            ErrorLog.log(e);
        }
    }

    /**
     * 下载出错回调
     *
     * @param e 异常原因
     */
    private static void onDownloadError(Throwable e) throws Exception {
    }

    /**
     * 用于取回包装后的ResponseBody
     *
     * @param chain 拦截器链
     * @return 被包装后的响应
     * @throws IOException IO异常
     */
    private Response intercept(Interceptor.Chain chain)
            throws IOException {
        // Takes exactly one queued listener for each response. If that entry is null or
        // NoOpDownloadListener, the response is returned unwrapped and reports no progress.
        Response response = chain.proceed(chain.request());
        DownloadListener listener = pendingListeners.poll();
        if (listener != null && !(listener instanceof NoOpDownloadListener)) {
            return response.newBuilder()
                    .body(new ProgressResponseBody(response.body(), listener))
                    .build();
        }

        return response;
    }

    /**
     * delete temp apk
     */
    public static void deleteTempApk(Context context) {
        // Looks in the directory that FileUtils.getDiskCacheDir gives for "apk". Any exception is
        // printed and swallowed, so the caller never sees a failure.
        try {
            File file = new File(FileUtils.getDiskCacheDir(context, "apk"),
                    tempFileName);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载整个文件到指定的目录
     *
     * @param link 下载链接
     * @param listener 下载进度监听器
     */
    public Disposable downloadApk(Context context,
                            String link,
                            DownloadListener listener) {
        // If there is no cache directory, the code falls back to a Downloads directory, but only
        // when external storage is mounted and write permission is granted. At API level 28 or
        // lower it uses the public Downloads directory; above that it uses the app-specific
        // external Downloads directory.
        File cacheDir = FileUtils.getCacheDir(context, "apk");
        if (null == cacheDir && FileUtils.isExternalStorageMounted()
                && androidx.core.content.ContextCompat.checkSelfPermission(context, permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
            if (android.os.Build.VERSION.SDK_INT <= 28) {
                cacheDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS);
            } else {
                cacheDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            }
        }
        // If no directory was found, nothing is deleted, no request is made, and the caller gets
        // null instead of a Disposable.
        if (null != cacheDir) {
            deleteTempApk(context);
            return downloadTo(link,
                    new File(cacheDir, tempFileName), listener);
        }
        return null;
    }

    /**
     * 下载文件特定区间
     *
     * @param link 下载链接
     * @param outputFile 文件下载输出File
     * @param startPos 分块下载时相对于整个大文件的偏移，单位：Byte
     * @param contentLength 分块下载块的大小，<= 0 时下载整个大文件，单位：Byte
     * @param listener 下载进度监听器
     */
    public Disposable downloadRange(String link,
                                    File outputFile,
                                    long startPos,
                                    long contentLength,
                                    DownloadListener listener) {
        // For example, startPos 100 and contentLength 50 give "bytes=100-150". With contentLength
        // 0 the header is "bytes=100-", which is open-ended to the end of the file.
        String range = "bytes=" + startPos + "-" +
                (contentLength <= 0 ? "" : (String.valueOf(contentLength + startPos)));
        // A null listener is replaced by NoOpDownloadListener so that every request still adds
        // exactly one queue entry. This keeps later listeners matched to their own responses.
        if (listener == null) {
            pendingListeners.offer(NoOpDownloadListener.INSTANCE);
        } else {
            pendingListeners.offer(listener);
        }
        // Both the request and the write run on io threads. Errors go to onDownloadError, which
        // does nothing, so they are absorbed silently. The returned Disposable lets the caller
        // cancel the download.
        return downloadService.downloadFile(link, range)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(body -> writeToFile(outputFile, startPos, listener, body),
                        e-> onDownloadError(e));
    }

    /**
     * 下载整个文件到指定的文件
     *
     * @param link 下载链接
     * @param outputFile 文件下载输出File
     * @param listener 下载进度监听器
     */
    public Disposable downloadTo(String link,
                           final File outputFile,
                           DownloadListener listener) {
        // An offset of 0 and a length of 0 produce "bytes=0-", which requests the whole file from
        // its start.
        return downloadRange(link, outputFile, 0, 0, listener);
    }

}
