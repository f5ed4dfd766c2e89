/*
 * Meant to be used in three steps: captureView renders a view into a bitmap, saveBitmap writes it
 * as a JPEG file owned by the app, and publishToGallery copies that file into MediaStore so the
 * gallery lists it.
 */
package app.media

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import java.io.File
import java.io.FileOutputStream

/**
 * 把界面截成图片，存到应用的图片目录，再放进系统相册。
 */
object ImageSaver {

    fun captureView(view: View): Bitmap {
        // The bitmap takes the view's current size. createBitmap throws if the view has not been
        // laid out yet and its width or height is 0.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * 存为 JPEG，返回文件。
     */
    fun saveBitmap(context: Context, bitmap: Bitmap): File {
        // Falls back to internal storage when the external files directory is unavailable.
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        val file = File(dir, "IMG_" + System.currentTimeMillis() + ".jpg")
        // Quality is 100; use closes the stream even if compress throws.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return file
    }

    fun publishToGallery(context: Context, file: File) {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        // If MediaStore rejects the insert, the method returns quietly and the saved file stays
        // where it is.
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        // The bytes are copied, so the gallery entry is a separate copy of the app's file.
        context.contentResolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
    }
}
