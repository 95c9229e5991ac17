package tracking

import com.amap.api.track.query.model.AddTerminalResponse
import com.amap.api.track.query.model.HistoryTrackResponse
import com.amap.api.track.query.model.OnTrackListener
import com.amap.api.track.query.model.QueryTerminalResponse

/**
 * OnTrackListener with empty callbacks, so a caller overrides only the answer it waits for.
 */
open class SimpleTrackListener : OnTrackListener {
    override fun onQueryTerminalCallback(response: QueryTerminalResponse) {}
    override fun onCreateTerminalCallback(response: AddTerminalResponse) {}
    override fun onHistoryTrackCallback(response: HistoryTrackResponse) {}
}
