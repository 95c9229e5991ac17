package event

/** The friend list should be loaded again. */
class RefreshFriendsEvent
