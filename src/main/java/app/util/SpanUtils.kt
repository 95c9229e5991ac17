package app.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import androidx.annotation.DimenRes
import com.qb.track.App

object SpanUtils {
    /** The text with each currency sign (full- or half-width yen) drawn at the given size, the rest as the view sets it. */
    fun createSizedText(text: String, @DimenRes size: Int): CharSequence {
        val px = App.instance.resources.getDimensionPixelSize(size)
        val span = SpannableString(text)
        text.forEachIndexed { i, c ->
            if (c == '\uffe5' || c == '\u00a5') span.setSpan(AbsoluteSizeSpan(px), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return span
    }
}
