/*
 * Gives BRVAH item animation two 300 ms decelerating animators that run together. They grow the
 * view's scaleX and scaleY from startScale, which defaults to half size, to full size.
 */
package ui.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * 缩放进入动画
 * 从小到大的缩放进入效果
 */
class ScaleInAnimation @JvmOverloads constructor(
    private val startScale: Float = DEFAULT_START_SCALE
) : AnimatorProvider {
    
    /**
     * Both axes share the same start value and timing, so the view keeps its aspect ratio. The
     * scaling is around the view's pivot, which by default is its centre.
     */
    override fun createAnimators(view: View): Array<Animator> {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", startScale, 1f).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
        }
        
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", startScale, 1f).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
        }
        
        return arrayOf(scaleX, scaleY)
    }
    
    companion object {
        const val DEFAULT_START_SCALE = 0.5f
    }
}
