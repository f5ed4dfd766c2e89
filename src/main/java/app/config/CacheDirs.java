/*
 * Builds directory path strings once, in the static initializer, from the application's cache
 * directory and the external storage root. Only the network cache path is exposed, through the
 * shared INSTANCE.
 */
package app.config;

import android.os.Environment;

import com.belriza.intl.app.App;

import java.io.File;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class CacheDirs {
    @NotNull
    public static final CacheDirs INSTANCE = new CacheDirs();
    @NotNull
    private static final String dataDir;
    @NotNull
    private static final String netCacheDir;
    @NotNull
    private static final String externalDir;

    static {
        // Runs on first use of the class, so the App instance must already be available by then;
        // the path is read once and never refreshed.
        String absolutePath = App.Companion.getInstance().getCacheDir().getAbsolutePath();
        String separator = File.separator;
        dataDir = absolutePath + separator + "data";
        // With a cache dir of /a/cache this gives /a/cache/data/NetCache; the literal slash
        // matches File.separator on Android.
        netCacheDir = Intrinsics.stringPlus(dataDir, "/NetCache");
        externalDir = Environment.getExternalStorageDirectory().getAbsolutePath() + separator + "FinTag";
        new StringBuilder().append(externalDir).append((Object) separator).append("crash/");
        new StringBuilder().append(externalDir).append((Object) separator).append("apk/");
        Environment.getDataDirectory().getAbsolutePath();
        new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath())
                .append((Object) separator).append("Download");
    }

    private CacheDirs() {}

    @NotNull
    public final String getNetCacheDir() {
        return netCacheDir;
    }
}
