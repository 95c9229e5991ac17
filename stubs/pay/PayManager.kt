// Stands in for the Alipay and WeChat Pay SDKs the app hands its orders to: no payment can be made
// here, so every order is answered unpaid (PayFailEvent) unless a test has set paid, when it is
// answered PaySuccessEvent. The answer comes on the main thread after the caller returns, as the
// SDKs' does.
package pay

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.util.Logger
import event.PayFailEvent
import event.PaySuccessEvent
import org.greenrobot.eventbus.EventBus

object PayManager {
    /** Only a test sets this; then the orders launched after it are answered paid. */
    var paid = false

    /** Pays orderInfo (the SDK's order string) with Alipay (4097) or WeChat Pay (4098). */
    fun launch(activity: Activity, orderInfo: String, requestCode: Int) {
        Logger.info("pay ${if (requestCode == 4098) "wepay" else "alipay"} from ${activity.localClassName}: $orderInfo")
        val result = if (paid) PaySuccessEvent() else PayFailEvent()
        Handler(Looper.getMainLooper()).post { EventBus.getDefault().post(result) }
    }
}
