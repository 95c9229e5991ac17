/*
 * A paged message list screen with VipView's membership callback, plus onEmpty.
 */
package contract

import app.network.PageEntity
import model.MessageItem

interface MessageView : VipView {
    fun showMessages(messageListResponse: PageEntity<MessageItem>?)
    fun onActionSuccess(result: Any?)
    fun onEmpty()
}
