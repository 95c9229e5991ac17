package presenter

import com.qb.track.module.base.BasePresenter
import contract.MineView

/** The mine tab asks nothing of the backend itself (its VIP claim goes through VipManager). */
class MinePresenter : BasePresenter<MineView>()
