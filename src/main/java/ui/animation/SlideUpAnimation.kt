/*
 * Slides a view up into place over 400 ms, starting one of its own heights below.
 */
package ui.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * 从下滑入动画
 * View从底部滑入的动画效果
 */
class SlideUpAnimation() : AnimatorProvider {
    override fun createAnimators(view: View): Array<Animator> {
        // Uses measuredHeight, so a view that has not been measured reports 0 and does not slide.
        val slideUp = ObjectAnimator.ofFloat(view, "translationY", view.measuredHeight.toFloat(), 0f).apply {
            duration = 400
            interpolator = DecelerateInterpolator(1.3f)
        }
        return arrayOf(slideUp)
    }
}
