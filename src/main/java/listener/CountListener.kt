package listener

/** Hears the customer-service chat's unread message count. */
interface CountListener {
    fun onUnreadCountChanged(count: Int)
}
