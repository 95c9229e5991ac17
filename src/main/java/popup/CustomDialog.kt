package popup

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import ui.DensityUtils

/**
 * A dialog around the given view, placed by gravity, as wide as the screen less marginDp on each side.
 */
class CustomDialog(context: Context, @StyleRes theme: Int, view: View, gravity: Int, marginDp: Int) : Dialog(context, theme) {
    init {
        setContentView(view)
        window?.let {
            it.setGravity(gravity)
            val width = context.resources.displayMetrics.widthPixels - (2 * marginDp * DensityUtils.getDensity()).toInt()
            it.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
