/*
 * The login screen's callbacks: code sent, signed in with the user (possibly null), or failed.
 */
package contract

import com.qb.track.module.base.BaseView
import com.qb.track.module.home.model.bean.UserEntity

interface LoginView : BaseView {
    fun onSendCodeSuccess(data: Boolean?)
    fun onLoginSuccess(data: UserEntity?)
    fun onLoginFail()
}
