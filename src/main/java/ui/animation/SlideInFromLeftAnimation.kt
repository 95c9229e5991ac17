/*
 * Slides a view in from the left over 400 ms, starting one root-view width left of its laid-out
 * position.
 */
package ui.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * 从左侧滑入的动画
 * View从屏幕左侧滑入的动画效果
 */
class SlideInFromLeftAnimation() : AnimatorProvider {
    override fun createAnimators(view: View): Array<Animator> {
        // If the root view has not been laid out yet, its width is 0 and the view does not move.
        val translateX = ObjectAnimator.ofFloat(view, "translationX", -view.rootView.width.toFloat(), 0f).apply {
            duration = 400
            interpolator = DecelerateInterpolator(1.8f)
        }
        return arrayOf(translateX)
    }
}
