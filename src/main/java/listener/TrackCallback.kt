package listener

import com.amap.api.track.OnTrackLifecycleListener

/**
 * OnTrackLifecycleListener with empty callbacks, so a caller overrides only those it handles.
 */
abstract class TrackCallback : OnTrackLifecycleListener {
    override fun onStartTrackCallback(status: Int, msg: String?) {}
    override fun onStopTrackCallback(status: Int, msg: String?) {}
    override fun onStartGatherCallback(status: Int, msg: String?) {}
    override fun onStopGatherCallback(status: Int, msg: String?) {}
}
