package app.util

import androidx.annotation.StringRes
import com.qb.track.App

object TextChecker {
    /** A string resource of the app, in the app's locale. */
    fun getResString(@StringRes id: Int): String = App.instance.getString(id)

    /** Whether the text has a Chinese (CJK unified) character. */
    fun containsChinese(text: String): Boolean = Regex("[\u4e00-\u9fa5]").containsMatchIn(text)

    /** Whether the text has a Latin letter. */
    fun containsLetter(text: String): Boolean = Regex("[a-zA-Z]").containsMatchIn(text)
}
