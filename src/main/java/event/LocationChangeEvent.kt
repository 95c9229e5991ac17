package event

/** A new location fix is in UserHolder.lastLocation. */
class LocationChangeEvent
