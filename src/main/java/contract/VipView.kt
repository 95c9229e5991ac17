package contract

import com.qb.track.module.base.BaseView

/** A screen that offers the temporary membership (VipManager) and shows when it is granted. */
interface VipView : BaseView {
    fun takeVIPSuccess()
}
