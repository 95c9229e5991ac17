/*
 * Callbacks a view gets for a loaded or failed user read and for the loaded app config.
 */
package v4

import com.qb.track.module.base.BaseView
import com.qb.track.module.home.model.bean.UserEntity
import entity.AppConfigEntity

interface UserInfoView : BaseView {
    fun onUserInfoLoaded(user: UserEntity?)
    fun onUserInfoFailed()
    fun onAppConfigLoaded(data: AppConfigEntity?)
}
