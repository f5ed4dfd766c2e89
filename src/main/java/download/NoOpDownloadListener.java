/*
 * A shared DownloadListener that ignores every callback; the private constructor leaves INSTANCE
 * as its only object.
 */
package download;

import java.io.File;

/**
 * 不关心进度时使用的空监听器。
 */
public final class NoOpDownloadListener implements DownloadListener {

    public static final NoOpDownloadListener INSTANCE = new NoOpDownloadListener();

    private NoOpDownloadListener() {
    }

    @Override
    public void onProgress(long read, long total, boolean done) {
    }

    @Override
    public void onComplete(File file) {
    }
}
