// Stand-in for the third-party SDKs the app starts and calls through SdkInitializer (crash report,
// Umeng statistics, the maker's reporter, and the customer-service chat), which cannot be had here:
// it keeps and logs what it is given. Its chat has no agent, so no message ever waits unread.
package app.util

import android.app.Activity
import android.content.Context
import listener.CountListener

object SdkInitializer {
    /** What the SDKs were given, oldest first. */
    val calls = ArrayList<String>()

    private fun record(call: String) {
        calls.add(call)
        Logger.debug("sdk: $call")
    }

    fun initCrashReport(context: Context, channel: String) = record("crash report started, channel $channel")

    fun initUmengSdk(context: Context, channel: String) = record("umeng started, channel $channel")

    fun initReporter(channel: String, enable: Boolean) = record("reporter started, channel $channel, enable $enable")

    /** The chat's unread count: the messages the service wrote since the chat was last open (none here). */
    fun getUnReadMessageNum(listener: CountListener) {
        record("unread count asked")
        listener.onUnreadCountChanged(0)
    }

    fun openChatActivity(activity: Activity) = record("chat opened from ${activity.javaClass.simpleName}")
}
