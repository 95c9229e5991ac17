package app.util

import android.view.View

/**
 * A click listener that ignores a tap coming within SystemUtils.CLICK_INTERVAL_MS of the last one
 * (the interval is shared by all views, see SystemUtils.isFastClick).
 */
fun View.setDebouncedClickListener(block: () -> Unit) {
    setOnClickListener {
        if (!SystemUtils.isFastClick()) block()
    }
}
