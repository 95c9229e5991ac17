package event

/** The user signed out. */
class LogoutEvent
