package event

/** The location permission was granted (on the home or the location tab). */
class LocationGrantedEvent
