/*
 * A VipView screen that also receives the login event object directly.
 */
package contract

import event.LoginSuccessEvent

interface MineView : VipView {
    fun onLoginSuccess(event: LoginSuccessEvent)
}
