package event

/** A new location fix is in UserHolder.lastLocation, for screens other than the location tab. */
class LocationRefreshEvent
