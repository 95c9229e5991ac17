package event

/** The customer-service chat's unread count (0: none, or just read). */
class UnreadCountEvent(val count: Int = 0)
