/*
 * The main screen's callbacks for loaded version info and the loaded user, each possibly null.
 */
package contract

import com.qb.track.module.base.BaseView
import com.qb.track.module.home.model.bean.UserEntity
import model.VersionInfo

interface MainView : BaseView {
    fun onVersionLoaded(versionInfo: VersionInfo?)
    fun onUserLoaded(user: UserEntity?)
}
