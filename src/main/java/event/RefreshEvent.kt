package event

/** The user was read again; type 1 (after a payment) asks for the friend list too. */
class RefreshEvent(private val type: Int = 0) {
    fun shouldRefresh(type: Int): Boolean = this.type == type
}
