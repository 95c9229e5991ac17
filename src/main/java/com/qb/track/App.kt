package com.qb.track

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.util.MmkvStore
import com.qb.track.module.home.ui.MainActivity
import java.lang.ref.WeakReference

class App : Application() {

    /** The activity resumed last, while it lives: screens that open others from outside one (sign-in) start them here. */
    var foregroundActivity: WeakReference<Activity>? = null
        private set

    /** The main screen while it lives, for the screens that go back to it. */
    var mainActivity: WeakReference<Activity>? = null
        private set

    override fun onCreate() {
        super.onCreate()
        instance = this
        MmkvStore.init(this)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                foregroundActivity = WeakReference(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (foregroundActivity?.get() === activity) foregroundActivity = null
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity is MainActivity) mainActivity = WeakReference(activity)
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    companion object {
        lateinit var instance: App
            private set
    }
}
