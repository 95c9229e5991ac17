package event

/** The upgrade download's state: type progressType() carries the percentage done (0..100). */
class DownloadEvent(val type: Int, val progress: Int) {
    companion object {
        private const val PROGRESS = 1

        fun progressType() = PROGRESS
    }
}
