package helper

import android.animation.ObjectAnimator
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The FAQ screen's shared UI state and helpers: the immersive-bar switch, the progress it ends, and
 * the rows' expand/collapse handler.
 */
class AppConfig private constructor() {
    /** Whether the screen showing now draws its bars immersively (QuestionActivity turns it on). */
    val immersion = Immersion()

    class Immersion {
        var isEnabled = false
    }

    /** A row's part for the handler: the view it expands, and word of each change. */
    interface ViewHolderContract {
        fun onExpandChanged(isExpanded: Boolean)
        fun expandTarget(): View
    }

    interface ItemListener<VH : RecyclerView.ViewHolder> {
        fun onBind(holder: VH, position: Int)
        fun onClick(holder: VH)
    }

    /**
     * Nothing shows a progress indicator through this helper (QuestionActivity's showLoading is
     * empty), so there is none to end; kept for the call that ends the FAQ's loading.
     */
    fun dismissProgress() {}

    /** A click shows the row's target fading in, or fades it out and hides it; binding leaves a row as it is. */
    fun <VH> defaultItemListener(): ItemListener<VH> where VH : RecyclerView.ViewHolder, VH : ViewHolderContract =
        object : ItemListener<VH> {
            override fun onBind(holder: VH, position: Int) {}

            override fun onClick(holder: VH) {
                val target = holder.expandTarget()
                val expand = target.visibility != View.VISIBLE
                target.animate().cancel()
                if (expand) {
                    target.visibility = View.VISIBLE
                    target.animate().alpha(1f)
                } else {
                    target.animate().alpha(0f).withEndAction { target.visibility = View.GONE }
                }
                holder.onExpandChanged(expand)
            }
        }

    fun rotateIcon(view: View, from: Float, to: Float) {
        ObjectAnimator.ofFloat(view, View.ROTATION, from, to).start()
    }

    companion object {
        val instance by lazy { AppConfig() }
    }
}
