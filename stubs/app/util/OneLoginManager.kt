// Stands in for the app's wrapper of the operators' one-tap login SDK (sign in with the SIM's number),
// which cannot be had here: one-tap is reported unavailable, so every sign-in opens LoginActivity's
// SMS code login from the screen in front.
package app.util

import android.content.Intent
import com.qb.track.App
import com.qb.track.module.home.ui.LoginActivity

object OneLoginManager {

    /** Opens sign-in from the activity in front; without one-tap, the SMS login without its one-tap button. */
    fun startLogin() {
        val activity = App.instance.foregroundActivity?.get() ?: return
        val intent = Intent(activity, LoginActivity::class.java)
        activity.startActivity(intent.putExtra("showOneLogin", false))
    }

    /** Prepares one-tap for the next sign-in (after a logout); the stand-in finds no operator SDK. */
    fun initOneLogin() {
        Logger.info("one-tap login unavailable, SMS login only")
    }

    /** Drops the one-tap page's listener after a sign-in; no such page is ever opened here. */
    fun removeListener() {}
}
