package toast

import android.widget.Toast
import com.qb.track.App

object ToastUtils {
    /**
     * A short toast; an empty or null text shows nothing.
     */
    fun show(text: String?) {
        if (text.isNullOrEmpty()) return
        Toast.makeText(App.instance, text, Toast.LENGTH_SHORT).show()
    }
}
