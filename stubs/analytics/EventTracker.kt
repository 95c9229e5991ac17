// Stands in for the analytics SDK the app reports its events to: it keeps each event in memory
// and writes it to the log.
package analytics

import app.util.Logger

object EventTracker {
    /** The events reported so far, oldest first: the name, then "key=value" when one was given. */
    val events = mutableListOf<String>()

    fun onEvent(name: String) {
        events.add(name)
        Logger.debug("event $name")
    }

    fun onEventWithParam(name: String, key: String, value: Any?) {
        events.add("$name $key=$value")
        Logger.debug("event $name $key=$value")
    }
}
