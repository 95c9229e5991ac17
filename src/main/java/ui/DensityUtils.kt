package ui

import com.qb.track.App

/**
 * The screen's metrics, read from the application's resources.
 */
object DensityUtils {
    fun getDensity(): Float = App.instance.resources.displayMetrics.density

    fun getScreenHeight(): Int = App.instance.resources.displayMetrics.heightPixels
}
