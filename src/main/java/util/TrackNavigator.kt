package util

import android.app.Activity
import android.content.Intent
import com.qb.track.module.home.ui.ChoosePayActivity
import com.qb.track.module.location.ui.TrackQueryActivity
import entity.FriendEntity
import user.UserHolder

/**
 * The way into a friend's track history (TrackQueryActivity reads the friend from "friendEntity").
 * A friend's history is for members: while friends' locations are hidden it opens the VIP screen.
 */
object TrackNavigator {
    fun openTrack(activity: Activity, friend: FriendEntity) {
        if (friend.id != -1 && UserHolder.isFriendLocationHidden()) {
            activity.startActivity(ChoosePayActivity.createIntent(activity))
            return
        }
        val intent = Intent(activity, TrackQueryActivity::class.java)
        activity.startActivity(intent.putExtra("friendEntity", friend))
    }
}
