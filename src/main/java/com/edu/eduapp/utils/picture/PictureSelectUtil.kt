/*
 * Sends a picker intent, then turns the returned content Uri into files in the activity's cache
 * dir and reports them through one listener. pick records in header whether a crop is wanted, and
 * onResult, fed by the host's onActivityResult, reads it, so only one selection should be in
 * flight per instance. A failed copy or crop ends in a toast and no callback.
 */
package com.edu.eduapp.utils.picture

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.edu.eduapp.utils.ToastUtil
import java.io.File
import java.io.FileOutputStream

/**
 * Picks a picture through the system picker. selectPicture hands back a copy of the picked file;
 * selectHeaderPicture hands back the original (oldFilePath) and then a centred square crop (getFilePath).
 * The host activity passes its onActivityResult to onResult.
 */
class PictureSelectUtil(private val activity: Activity) {

    fun interface onFileListener {
        fun getFilePath(file: File)
        /**
         * Has a default body, so a lambda supplies only getFilePath and plain selections never
         * need oldFilePath.
         */
        fun oldFilePath(oldFile: File) {}
    }

    private var listener: onFileListener? = null
    private var header = false

    fun setOnFileListener(listener: onFileListener) {
        this.listener = listener
    }

    fun selectPicture() = pick(false)

    fun selectHeaderPicture() = pick(true)

    private fun pick(header: Boolean) {
        this.header = header
        // Tries ACTION_GET_CONTENT first, then ACTION_PICK if no app handles it; the user gets a
        // toast only when neither can be started.
        try {
            activity.startActivityForResult(
                Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE), REQUEST_PICTURE
            )
        } catch (e: ActivityNotFoundException) {
            try {
                activity.startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_PICTURE)
            } catch (e2: ActivityNotFoundException) {
                ToastUtil.show("没有可用的相册")
            }
        }
    }

    fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Ignores results with another request code, a cancelled picker, and a result without a
        // Uri.
        if (requestCode != REQUEST_PICTURE || resultCode != Activity.RESULT_OK) return
        val uri = data?.data ?: return
        val original = copy(uri)
        if (original == null) {
            ToastUtil.show("图片读取失败")
            return
        }
        if (!header) {
            listener?.getFilePath(original)
            return
        }
        val cropped = crop(original)
        if (cropped == null) {
            ToastUtil.show("图片读取失败")
            return
        }
        // The original is reported before the crop, so a listener can keep both before reacting to
        // the final file.
        listener?.oldFilePath(original)
        listener?.getFilePath(cropped)
    }

    private fun copy(uri: Uri): File? = try {
        // The extension follows the reported MIME type; an unknown or null type falls back to jpg.
        val ext = when (activity.contentResolver.getType(uri)) {
            "image/png" -> "png"
            "image/gif" -> "gif"
            "image/webp" -> "webp"
            else -> "jpg"
        }
        val file = File(activity.cacheDir, "pick_${System.currentTimeMillis()}.$ext")
        // A null stream throws here and, like any read or write error, ends in null through the
        // catch; an empty copy also counts as failure.
        activity.contentResolver.openInputStream(uri)!!.use { input ->
            FileOutputStream(file).use { input.copyTo(it) }
        }
        if (file.length() > 0) file else null
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /** A centred square copy, scaled down so its side stays near MAX_SIDE. */
    private fun crop(file: File): File? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        var sample = 1
        // Halves while the next halving still keeps the short side at or above MAX_SIDE. A
        // 4000x3000 picture stops at sample 2 (3000/4 = 750 is too small), decodes near 2000x1500
        // and crops about 1500 square. Unreadable bounds give -1, leaving sample 1, and the decode
        // then returns null.
        while (minOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2
        val bitmap = BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return null
        val side = minOf(bitmap.width, bitmap.height)
        // The offsets centre the square: on 2000x1500, x = 250 and y = 0.
        val square = Bitmap.createBitmap(bitmap, (bitmap.width - side) / 2, (bitmap.height - side) / 2, side, side)
        val out = File(activity.cacheDir, "crop_${System.currentTimeMillis()}.png")
        FileOutputStream(out).use { square.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return out
    }

    companion object {
        /**
         * The host activity's onActivityResult must pass results with this code here; any other
         * request using the same code would be taken for a picture result.
         */
        const val REQUEST_PICTURE = 0x5e1
        private const val MAX_SIDE = 800
    }
}
