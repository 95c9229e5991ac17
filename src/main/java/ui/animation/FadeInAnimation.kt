/*
 * Gives BRVAH item animation a single 300 ms linear alpha animator. It fades the view from
 * startAlpha, which defaults to fully transparent, up to fully opaque.
 */
package ui.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * 淡入动画
 * 从透明到不透明的动画效果
 */
class FadeInAnimation @JvmOverloads constructor(
    private val startAlpha: Float = DEFAULT_START_ALPHA
) : AnimatorProvider {
    
    override fun createAnimators(view: View): Array<Animator> {
        // With startAlpha 0.5, for example, the item starts half-visible and reaches 1 after 300
        // ms.
        val fadeIn = ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f).apply {
            duration = 300
            interpolator = LinearInterpolator()
        }
        
        return arrayOf(fadeIn)
    }
    
    companion object {
        const val DEFAULT_START_ALPHA = 0f
    }
}
