/*
 * Picks a named download directory under the app's external cache when external storage is mounted
 * and available, else under the internal cache, and can create it.
 */
package download;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 下载用的缓存目录：外部存储可用时在应用的外部缓存目录下，否则在内部缓存目录下。
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static File getDiskCacheDir(Context context, String name) {
        // getExternalCacheDir can return null even when storage reports mounted, so null falls
        // back to the internal cache.
        File base = isExternalStorageMounted() ? context.getExternalCacheDir() : null;
        if (base == null) {
            base = context.getCacheDir();
        }
        return new File(base, name);
    }

    /**
     * 同 getDiskCacheDir，并建好目录；建不了时为 null。
     */
    public static File getCacheDir(Context context, String name) {
        File dir = getDiskCacheDir(context, name);
        // mkdirs runs only when the path is missing; an existing path is returned as is.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }
}
