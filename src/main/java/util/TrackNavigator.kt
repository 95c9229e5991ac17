package util

import android.app.Activity
import android.content.Intent
import com.qb.track.module.location.ui.TrackQueryActivity
import entity.FriendEntity

/**
 * The way into a friend's track history (TrackQueryActivity reads the friend from "friendEntity").
 */
object TrackNavigator {
    fun openTrack(activity: Activity, friend: FriendEntity) {
        val intent = Intent(activity, TrackQueryActivity::class.java)
        activity.startActivity(intent.putExtra("friendEntity", friend))
    }
}
