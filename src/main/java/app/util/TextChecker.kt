package app.util

import androidx.annotation.StringRes
import com.qb.track.App

object TextChecker {
    /** A string resource of the app, in the app's locale. */
    fun getResString(@StringRes id: Int): String = App.instance.getString(id)
}
