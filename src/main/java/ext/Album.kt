package ext

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

/**
 * Saves bitmap as a JPEG of the given quality into the pictures album (in its subfolder dir when
 * one is given) under fileName. Returns the new image's Uri, or null when it could not be written.
 */
fun saveToAlbum(bitmap: Bitmap, context: Context, fileName: String, dir: String?, quality: Int): Uri? {
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val folder = Environment.DIRECTORY_PICTURES + if (dir.isNullOrEmpty()) "" else "/$dir"
            put(MediaStore.Images.Media.RELATIVE_PATH, folder)
        }
    }
    val resolver = context.contentResolver
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
    val written = try {
        resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) } ?: false
    } catch (e: Exception) {
        false
    }
    if (!written) {
        resolver.delete(uri, null, null)
        return null
    }
    return uri
}
