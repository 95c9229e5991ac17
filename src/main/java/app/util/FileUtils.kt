/*
 * File helpers for directory creation, human-readable size formatting, an external storage check,
 * and whole-file UTF-8 reading and writing. Each method is independent and keeps no state. Read
 * and write failures are printed rather than thrown, so callers get an empty string or an
 * untouched file instead of an exception.
 */
package app.util

import android.os.Environment
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter

/**
 * 文件工具类
 */
object FileUtils {
    /**
     * Creates the directory and any missing ancestors, then returns its File whether or not it
     * already existed.
     */
    fun createDirectory(dir: String): File {
        val file = File(dir)
        if (!file.exists()) file.mkdirs()
        return file
    }

    /**
     * Ensures the parent directory of the path exists, but the returned File itself is not
     * created.
     */
    fun createParentDirectory(dir: String): File {
        val file = File(dir)
        createDirectory(file.parentFile.path)
        return file
    }

    /**
     * 格式化文件大小
     */
    fun formatFileSize(length: Long): String? {
        val result: String?
        var sizeText: String?
        if (length >= 1073741824) {
            // Each branch pads with "000" so at least two digits follow the dot, which lets the
            // substring keep exactly two decimals by truncation rather than rounding. For example,
            // 1536 bytes in the KB branch gives 1.5, then "1.5000", then "1.50KB".
            sizeText = (length.toFloat() / 1073741824).toString() + "000"
            sizeText =
                sizeText.substring(0, sizeText.indexOf(".") + 3)
            result = sizeText + "GB"
        } else if (length >= 1048576) {
            sizeText = (length.toFloat() / 1048576).toString() + "000"
            sizeText =
                sizeText.substring(0, sizeText.indexOf(".") + 3)
            result = sizeText + "MB"
        } else if (length >= 1024) {
            sizeText = (length.toFloat() / 1024).toString() + "000"
            sizeText =
                sizeText.substring(0, sizeText.indexOf(".") + 3)
            result = sizeText + "KB"
        } else if (length < 1024) result = length.toString() + "B" else result = null
        return result
    }

    /**
     * 判断外部存储空间是否可用
     */
    val isExternalStorageMounted: Boolean
        get() = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    /**
     * 讀檔 TXT的資料
     */
    fun readFileText(filePath: String?): String {
        var text = ""
        try {
            val inputStream = FileInputStream(filePath)
            // Sizes the buffer from available() and decodes it as UTF-8; any exception leaves the
            // returned text empty.
            val bytes = ByteArray(inputStream.available())
            inputStream.read(bytes)
            text = String(bytes, Charsets.UTF_8)
            inputStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return text
    }

    /**
     * Write content to a text file as UTF-8, optionally appending
     */
    fun writeFile(file: File?, content: String?, append: Boolean) {
        var bufferedWriter: BufferedWriter? = null
        try {
            // With append true, content is added at the end of the file; with false, the file
            // is truncated first.
            bufferedWriter = BufferedWriter(
                OutputStreamWriter(
                    FileOutputStream(file, append),
                    "UTF-8"
                )
            )
            bufferedWriter.write(content)
        } catch (fileNotFound: FileNotFoundException) {
            fileNotFound.printStackTrace()
        } catch (ioException: IOException) {
            ioException.printStackTrace()
        } finally {
            // Flushing and then closing in finally writes out buffered content even when write
            // threw; a failed open leaves the writer null, so there is nothing to close.
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.flush()
                    bufferedWriter.close()
                } catch (ex: IOException) {
                    ex.printStackTrace()
                }
            }
        }
    }
}
