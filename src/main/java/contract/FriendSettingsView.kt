/*
 * A settings screen that shows the friend list and version info, either of which may be null.
 */
package contract

import com.qb.track.module.base.BaseView
import entity.FriendEntity
import model.VersionInfo

interface FriendSettingsView : BaseView {
    fun showFriends(friends: ArrayList<FriendEntity>?)
    fun showVersionInfo(versionInfo: VersionInfo?)
}
