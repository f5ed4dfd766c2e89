package download;

import java.io.File;

/**
 * APK 下载的进度与完成回调。
 */
public interface DownloadListener {

    /**
     * @param read  已读字节数
     * @param total 总字节数，未知时为 -1
     * @param done  是否已读完
     */
    void onProgress(long read, long total, boolean done);

    /**
     * file is the downloaded APK.
     */
    void onComplete(File file);
}
