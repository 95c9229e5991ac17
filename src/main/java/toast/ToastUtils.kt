package toast

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.annotation.DrawableRes
import com.qb.track.App
import com.qb.track.databinding.LayoutCustomToastBinding

object ToastUtils {
    /**
     * A short toast; an empty or null text shows nothing.
     */
    fun show(text: String?) {
        if (text.isNullOrEmpty()) return
        Toast.makeText(App.instance, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * A short toast in the middle of the screen: the icon beside the text (layout_custom_toast).
     */
    fun showToast(@DrawableRes icon: Int, text: String) {
        val binding = LayoutCustomToastBinding.inflate(LayoutInflater.from(App.instance))
        binding.snackbarIv.setImageResource(icon)
        binding.snackbarTv.text = text
        val toast = Toast(App.instance)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = binding.root
        toast.show()
    }
}
