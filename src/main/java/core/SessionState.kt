package core

/**
 * Where a sign-in leads once it is over.
 */
object SessionState {
    /** Whether closing the login screen should open the main screen (from the activity then in front). */
    var needsMainRedirect: Boolean = false
}
