/*
 * Builds the ongoing notification, first making sure its low-importance channel exists on Android
 * O and later, where every notification must name a channel.
 */
package app.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.qb.track.R

/**
 * The ongoing notification that keeps location updates coming while the app is in the background.
 */
object ServiceNotification {
    private const val CHANNEL_ID = "location"

    fun create(context: Context): Notification {
        val name = context.getString(R.string.app_name)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel whose id already exists adds no second channel and keeps its
            // importance, so calling create again leaves the channel as it is.
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW))
        }
        // setOngoing keeps the user from swiping it away; before O the channel id is ignored.
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(name)
            .setContentText("正在后台定位")
            .setOngoing(true)
            .build()
    }
}
