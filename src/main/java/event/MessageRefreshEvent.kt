package event

/** A friend request was agreed to on the message list. */
class MessageRefreshEvent
