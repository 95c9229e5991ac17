package com.qb.track.utils

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * The soft keyboard's state as the window's layout shows it.
 */
object Keyboards {

    /**
     * Calls onChange(true) when the keyboard comes up over the activity and onChange(false) when it
     * goes, until the lifecycle is destroyed. Up means the visible frame lost more than a quarter of
     * the window's height.
     */
    fun observe(lifecycle: Lifecycle, activity: Activity, onChange: (Boolean) -> Unit) {
        val root = activity.window.decorView
        var shown = false
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val frame = Rect()
            root.getWindowVisibleDisplayFrame(frame)
            val now = root.height - frame.bottom > root.height / 4
            if (now != shown) {
                shown = now
                onChange(now)
            }
        }
        root.viewTreeObserver.addOnGlobalLayoutListener(listener)
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) root.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        })
    }
}
