/*
 * A screen that receives the outcome of a relation apply request, possibly null.
 */
package contract

import com.qb.track.module.base.BaseView
import model.RelationApplyEntity

interface AddFriendView : BaseView {
    fun handleResult(result: RelationApplyEntity?)
}
