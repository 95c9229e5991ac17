package com.qb.track.module.upgrade

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * 下载进度显示与拖动禁用的seekbar
 */
class DownloadProgress @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = R.attr.seekBarStyle
) : AppCompatSeekBar(
    context, attrs, defStyleAttr
) {
    /**
     * When false, every touch is refused, so the bar cannot be dragged and only code sets its
     * progress.
     */
    var isTouchEnabled = true
    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (isTouchEnabled) {
            super.onTouchEvent(event)
        } else false
    }



}
