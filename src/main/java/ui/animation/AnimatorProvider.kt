package ui.animation

import android.animation.Animator
import android.view.View
import com.chad.library.adapter.base.animation.BaseAnimation

/**
 * 动画提供者接口
 */
interface AnimatorProvider : BaseAnimation {
    /**
     * 创建动画
     * @param view 应用动画的视图
     * @return 动画数组
     */
    fun createAnimators(view: View): Array<Animator>

    /**
     * BRVAH's adapters (adapterAnimation) run the animators this provider creates.
     */
    override fun animators(view: View): Array<Animator> = createAnimators(view)
}
