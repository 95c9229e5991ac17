package contract

import com.qb.track.module.base.BaseView
import entity.FriendEntity

/** A friend's info or remark screen: each change answers with the friend list as it now is. */
interface FriendView : BaseView {
    fun onModifySuccess(data: ArrayList<FriendEntity>)
    fun onDeleteSuccess(data: ArrayList<FriendEntity>)
}
