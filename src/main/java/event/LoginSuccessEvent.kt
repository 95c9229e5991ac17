package event

/** The user signed in (the SMS login posts it). */
class LoginSuccessEvent
