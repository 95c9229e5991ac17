/*
 * The friends screen's callbacks: a page of friends, the track service id, notices and untyped
 * results. It declares its own takeVIPSuccess and does not extend VipView.
 */
package contract

import app.network.PageEntity
import com.qb.track.module.base.BaseView
import entity.FriendEntity
import entity.SidEntity
import model.MessageItem

interface FriendsView : BaseView {
    fun onFriendsLoaded(page: PageEntity<FriendEntity>?)
    fun onSidLoaded(sid: SidEntity?)
    fun showNotices(notices: ArrayList<MessageItem>?)
    fun onRefreshRequested(data: Any?)
    fun onResultReceived(result: Any?)
    fun takeVIPSuccess()
}
