/*
 * Builds an ACTION_VIEW intent for an APK file and starts it. The file Uri form depends on the OS
 * version.
 */
package app.media

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

/**
 * 安装下载好的 APK。Android 7.0 起通过应用的 FileProvider（authority 为 包名.fileprovider）给出文件。
 */
object ApkInstaller {

    @JvmStatic
    fun getInstallIntent(context: Context, file: File): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        // NEW_TASK allows install to start the activity from a Context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        return intent
    }

    @JvmStatic
    fun install(context: Context, file: File) {
        context.startActivity(getInstallIntent(context, file))
    }
}
