/*
 * Shows one friend's recorded movement on an AMap map for a time window of at most one day, and
 * can replay it with an animated marker. On creation the friend is read from the intent and the
 * window is set to the last 24 hours. Then queryTerminal looks up the terminal, queryHistoryTrack
 * fetches point pages into points, and drawTrack draws the line, the endpoint markers and the
 * moving marker. Each accepted time change in the picker resets pageIndex and points and runs the
 * same chain again, which first clears every overlay. The map view's lifecycle calls are forwarded
 * from the activity's own.
 */
package com.qb.track.module.location.ui

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.maps.utils.SpatialRelationUtil
import com.amap.api.maps.utils.overlay.MovingPointOverlay
import com.amap.api.track.AMapTrackClient
import com.amap.api.track.query.entity.HistoryTrack
import com.amap.api.track.query.entity.Point
import com.amap.api.track.query.model.HistoryTrackRequest
import com.amap.api.track.query.model.HistoryTrackResponse
import com.amap.api.track.query.model.QueryTerminalRequest
import com.amap.api.track.query.model.QueryTerminalResponse
import com.gyf.immersionbar.ImmersionBar
import com.qb.track.R
import com.qb.track.databinding.ActivityTrackQueryBinding
import com.qb.track.databinding.LayoutMarkerInfoBinding
import com.qb.track.module.base.BaseActivity
import com.qb.track.module.base.BasePresenter
import com.qb.track.module.base.BaseView
import entity.FriendEntity
import com.qb.track.module.mine.ui.AddFriendActivity
import com.qb.track.module.mine.ui.PersonInfoActivity
import app.util.AppDialogs
import app.util.DateUtils
import app.util.ImageLoader
import app.util.Logger
import app.util.TextChecker
import app.util.setDebouncedClickListener
import com.bumptech.glide.Glide
import com.bigkoo.pickerview.view.TimePickerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bumptech.glide.request.target.CustomTarget
import ext.toast
import tracking.SimpleTrackListener
import com.bumptech.glide.request.transition.Transition
import java.util.Calendar
import java.util.Date
import java.util.LinkedList
import kotlin.properties.Delegates

class TrackQueryActivity : BaseActivity<ActivityTrackQueryBinding, BasePresenter<BaseView>>(),
    BaseView {
    /**
     * Title text inside the custom picker layout, bound in initTimePickerView; the start and end
     * click handlers change it to say which end of the window is being edited.
     */
    private var titleView: TextView? = null
    private var timePicker: TimePickerView? = null
    /**
     * Area covering every drawn track point, set by drawTrack; it stays null until a track has
     * been drawn, so zoomToTrackBounds does nothing before then.
     */
    private var bounds: LatLngBounds? = null
    /**
     * Animated marker along the drawn track; it is null whenever no track is drawn, and the play
     * button uses that to decide between a toast and replay.
     */
    private var movingOverlay: MovingPointOverlay? = null

    /**
     * Chooses which end of the window onTimeSelected writes: true for the end time, false for the
     * start time.
     */
    private var isEndTimeSelecting: Boolean = false
    /**
     * Window bounds in epoch milliseconds, sent in every history request; onTimeSelected keeps
     * endTime after startTime and no more than one day later.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0

    private var friend: FriendEntity? = null
    var sid: Long = 0
    var terminal: String = ""

    /**
     * 1-based page of history points; it is raised while full pages keep arriving and is reset to
     * 1 before each new query.
     */
    var pageIndex = 1
    val pageSize = 999

    /**
     * Points gathered across all pages of the current query, drawn only once the last page is in.
     */
    var points = ArrayList<Point>()

    /**
     * Overlays added by this screen are kept here so clearMap can remove each one before a new
     * query draws again.
     */
    private val polylines = LinkedList<Polyline>()
    private val markers = LinkedList<Marker>()

    private var selectedDate: Date = Date()

    var mAMapTrackClient: AMapTrackClient by Delegates.notNull()

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .navigationBarColor(R.color.color_f8f8f8)
            .statusBarDarkFont(true)
            .autoDarkModeEnable(true)
            .fitsSystemWindows(true)
            .init()

        // Sets sid and terminal for the queries and shows the avatar and remark in the header.
        friend = intent.getSerializableExtra("friendEntity") as FriendEntity
        friend?.let {
            sid = it.sid
            terminal = it.terminal

            ImageLoader.loadImage(it.headUrl, binding.avatarImage)
            // Remarks with no Chinese characters and no letters get 11 characters before cutting,
            // others only 6; onPersonResult applies the same rule to a changed nickname.
            if (!TextChecker.containsChinese(it.remark) && !TextChecker.containsLetter(it.remark)) {
                setTitleText(it.remark, 11)
            } else {
                setTitleText(it.remark, 6)
            }
        }

        // The client must exist before queryTerminal runs, because the notNull delegate throws if
        // it is read first.
        mAMapTrackClient = AMapTrackClient(applicationContext)

        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.map.uiSettings.isZoomControlsEnabled = false

        binding.backImage.setDebouncedClickListener {
            finish()
        }

        val timeNow = System.currentTimeMillis()
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, so the default window is the last full day up to
        // now.
        val oneDayAgo = System.currentTimeMillis() - (24 * 60 * 60 * 1000)
        binding.startTimeText.text = DateUtils.formatMillis(oneDayAgo, DateUtils.MINUTE_PATTERN)
        binding.endTimeText.text = DateUtils.formatMillis(timeNow, DateUtils.MINUTE_PATTERN)
        startTime = oneDayAgo
        endTime = timeNow

        queryTerminal()

        initTimePicker()

        binding.startTimeText.setDebouncedClickListener {
            isEndTimeSelecting = false
            titleView?.text = getString(R.string.track_query_start_time_text)
            updateTimePicker()
        }
        binding.endTimeText.setDebouncedClickListener {
            isEndTimeSelecting = true
            titleView?.text = getString(R.string.track_query_end_time_text)
            updateTimePicker()
        }

        binding.locationBackImage.setDebouncedClickListener {
            zoomToTrackBounds()
        }

        binding.locationAddFriendImage.setDebouncedClickListener {
            startActivity(Intent(this, AddFriendActivity::class.java))
        }

        // Replay is only possible after drawTrack has created the overlay.
        binding.playTrackText.setDebouncedClickListener {
            if (movingOverlay == null) {
                getString(R.string.track_query_play_no_track_text).toast()
            } else {
                startMoving()
            }
        }

        // Registered during creation, as the result API requires registration before the activity
        // is started.
        val personInfoResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onPersonResult(result)
        }

        binding.personImage.setDebouncedClickListener {
            val intent = PersonInfoActivity.newIntent(this)
            intent.putExtra("person_info", friend)
            personInfoResult.launch(intent)
        }
    }

    private fun onPersonResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing or empty nickname leaves the title unchanged.
            val nickname = result.data?.getStringExtra("data") ?: ""
            if (nickname.isNotEmpty()) {
                if (TextChecker.containsChinese(nickname) || TextChecker.containsLetter(nickname)) {
                    setTitleText(nickname, 6)
                } else {
                    setTitleText(nickname, 11)
                }
            }
        }
    }

    /**
     * Used when there are no track points or no terminal for the friend; it falls back to the
     * friend's last known position.
     */
    private fun showFriendMarker() {
        friend?.let {
            // A position of exactly 0.0, 0.0 is taken as unknown: no marker or camera move, but
            // the no-track dialog is still shown.
            if (it.latitude != 0.0 || it.longitude != 0.0) {
                val latLng = LatLng(it.latitude, it.longitude)
                addEndpointMarker(latLng, false)
                binding.mapView.map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
            }
            // An id of -1 passes an empty name to the dialog instead of the remark.
            AppDialogs.showNoTrack(this, if (it.id == -1) "" else it.remark)
        }
    }

    private fun startMoving() {
        movingOverlay?.setVisible(true)
        movingOverlay?.startSmoothMove()
    }

    private fun stopMoving() {
        movingOverlay?.setVisible(false)
        movingOverlay?.stopMove()
    }

    /**
     * The moving overlay is stopped before the map view it draws on is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopMoving()
        binding.mapView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    /**
     * Wires the picker's custom layout; its confirm action calls returnData, which is what
     * delivers the chosen date to onTimeSelected.
     */
    private fun initTimePickerView(view: View) {
        titleView = view.findViewById(R.id.titleTv)
        val cancelTv = view.findViewById<TextView>(R.id.cancelTv)!!
        cancelTv.setDebouncedClickListener {
            timePicker?.dismiss()
        }
        val sureTv = view.findViewById<TextView>(R.id.sureTv)!!
        sureTv.setDebouncedClickListener {
            timePicker?.returnData()
            timePicker?.dismiss()
        }
    }

    /**
     * Built once; shows year, month, day, hour and minute wheels with seconds hidden, matching the
     * minute precision of the displayed times.
     */
    private fun initTimePicker() {
        timePicker = TimePickerBuilder(this) { date, v ->
            onTimeSelected(date, v)
        }
            .setLayoutRes(R.layout.layout_time_picker) { v ->
                initTimePickerView(v)
            }
            .setContentTextSize(20)
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .setLabel("年", "月", "日", "时", "分", "")
            .setLineSpacingMultiplier(2.0f)
            .setItemVisibleCount(5)
            .setTextXOffset(0, 0, 0, 0, 0, 0)
            .setTextColorCenter(ContextCompat.getColor(this, R.color.color_0b81f9))
            .setTextColorOut(ContextCompat.getColor(this, R.color.color_8c92b1))
            .setDividerColor(ContextCompat.getColor(this, R.color.white))
            .isCenterLabel(true)
            .setDecorView(window.decorView.findViewById(android.R.id.content))
            .build()
    }

    /**
     * Checks the chosen date, stores it, and starts a fresh query. Times in the future are
     * rejected for both ends.
     */
    private fun onTimeSelected(date: Date, v: View?) {
        if (date.time > System.currentTimeMillis()) {
            getString(R.string.track_query_select_time_error_text).toast()
            return
        }

        if (isEndTimeSelecting) {
            // The end time must be after the start and within one day of it, otherwise nothing
            // changes.
            if (date.time - startTime <= 0) {
                getString(R.string.track_query_select_time_error_text).toast()
                return
            }
            if (date.time - startTime > 24 * 60 * 60 * 1000) {
                getString(R.string.track_query_selected_error_text).toast()
                return
            }
            binding.endTimeText.text = DateUtils.formatDate(date, DateUtils.MINUTE_PATTERN)
            endTime = date.time
        } else {
            binding.startTimeText.text = DateUtils.formatDate(date, DateUtils.MINUTE_PATTERN)
            startTime = date.time
            // A new start time never fails; the end is moved instead. For example, start 10:00 on
            // day 1 with end 09:00 on day 3 gives a gap over one day, so the end becomes 10:00 on
            // day 2.
            if (endTime - startTime <= 0 || endTime - startTime > 24 * 60 * 60 * 1000) {
                endTime = startTime + 24 * 60 * 60 * 1000
                binding.endTimeText.text = DateUtils.formatMillis(endTime, DateUtils.MINUTE_PATTERN)
            }
        }

        // A fresh query starts from page 1 with an empty list, so points from the previous window
        // are not mixed in.
        pageIndex = 1
        points = ArrayList()
        queryTerminal()
    }

    /**
     * Opens the picker at the value currently shown for the chosen end. It parses the label text
     * back, so it depends on the labels always being written in MINUTE_PATTERN.
     */
    private fun updateTimePicker() {
        val time: String = if (isEndTimeSelecting) {
            binding.endTimeText.text.toString()
        } else {
            binding.startTimeText.text.toString()
        }

        selectedDate = DateUtils.parseDate(time, DateUtils.MINUTE_PATTERN)!!

        val selectedCalendar = Calendar.getInstance()
        selectedCalendar.time = selectedDate
        timePicker?.setDate(selectedCalendar)
        timePicker?.show()
    }

    /**
     * Clears the map and shows the loading dialog, then asks the track service whether the
     * friend's terminal exists before fetching history.
     */
    private fun queryTerminal() {
        showLoadingDialog()
        clearMap()
        Log.i("trackdev", "queryTerminal start $sid, $terminal")

        mAMapTrackClient.queryTerminal(QueryTerminalRequest(sid, terminal), object : SimpleTrackListener() {
            override fun onQueryTerminalCallback(response: QueryTerminalResponse) {
                // The reply can arrive after the activity is closing, so views are not touched
                // then.
                if (isFinishing || isDestroyed) {
                    return
                }

                if (response.isSuccess) {
                    if (response.isTerminalExist) {
                        // The loading dialog stays up here; queryHistoryTrack hides it once the
                        // last page is handled.
                        queryHistoryTrack(response.tid)
                    } else {
                        hideLoadingDialog()
                        showFriendMarker()

                        Logger.info(getString(R.string.query_terminal_error))
                    }
                } else {
                    hideLoadingDialog()
                    Log.i("trackdev", "queryTerminal error ${response.errorMsg}, $terminal")
                    showQueryError(response.errorMsg)
                }

            }
        })
    }

    /**
     * Requests one page of points for the current window and calls itself for the next page while
     * pages come back full. Because pageIndex and points are fields, paging state is shared across
     * these calls.
     */
    private fun queryHistoryTrack(terminalId: Long) {
        Logger.info("startTime:$startTime endTime:$endTime")
        val request = HistoryTrackRequest(
            sid,
            terminalId,
            startTime,
            endTime,
            0,
            0,
            5000,
            0,
            pageIndex,
            pageSize,
            ""
        )

        mAMapTrackClient.queryHistoryTrack(request, object : SimpleTrackListener() {
            override fun onHistoryTrackCallback(response: HistoryTrackResponse) {
                super.onHistoryTrackCallback(response)
                if (isFinishing || isDestroyed) {
                    return
                }
                if (response.isSuccess) {
                    val historyTrack: HistoryTrack? = response.historyTrack
                    // An empty or single-point result only counts as no track on the first page; a
                    // later page can be empty after a full one.
                    if (pageIndex == 1 && (historyTrack == null || historyTrack.count <= 1)) {
                        hideLoadingDialog()
                        Logger.info(getString(R.string.no_track_point))
                        showFriendMarker()
                        return
                    }
                    val points: List<Point> = historyTrack!!.points
                    Logger.info("point size:${points.size} count:${historyTrack.count}")

                    this@TrackQueryActivity.points.addAll(points)
                    // A page holding pageSize points means more may follow. For example, 2,500
                    // points arrive as pages of 999, 999 and 502, so three requests are made and
                    // the track is drawn after the third.
                    if (points.size >= pageSize) {
                        pageIndex++
                        queryHistoryTrack(terminalId)
                    } else {
                        hideLoadingDialog()

                        drawTrack(this@TrackQueryActivity.points, binding.mapView)
                    }
                } else {
                    hideLoadingDialog()
                    getString(R.string.query_history_track_point_error).toast()
                    val format = getString(R.string.query_history_track_point_error1)
                    val log = String.format(format, response.errorMsg + " code:" + response.errorCode)
                    Logger.error(log)
                }
            }
        })
    }

    /**
     * Removes the tracked polylines and markers and drops the moving overlay before clearing the
     * whole map, so old references do not outlive a new query.
     */
    private fun clearMap() {
        for (polyline in polylines) {
            polyline.remove()
        }
        for (marker in markers) {
            marker.remove()
        }
        stopMoving()
        movingOverlay = null
        markers.clear()
        polylines.clear()
        binding.mapView.map.clear()
    }

    /**
     * Converts the gathered points, adds start and end markers, draws one polyline, fits the
     * camera to the points and starts the replay marker along the line.
     */
    private fun drawTrack(points: List<Point>, mapView: TextureMapView) {
        val latLngList: List<LatLng> = toLatLngList(points)
        val boundsBuilder = LatLngBounds.Builder()
        // 绘制轨迹
        val polylineOptions = PolylineOptions()
        polylineOptions
            .color(ContextCompat.getColor(this, R.color.color_0b81f9))
            .width(15f)

        val endIndex = latLngList.size - 1
        // One point gets only a start marker; an end marker is added only when there are at least
        // two points.
        if (latLngList.isNotEmpty()) {
            addEndpointMarker(latLngList[0], true) // 添加起点 marker
        }

        if (latLngList.size > 1) {
            addEndpointMarker(latLngList[endIndex], false) // 添加终点 marker
        }

        // The range 0 to endIndex + 1 covers the whole list, so every point goes into both the
        // line and the bounds.
        val currentLatLngList = latLngList.subList(0, endIndex + 1)
        for (latLng: LatLng in currentLatLngList) {
            polylineOptions.add(latLng)
            boundsBuilder.include(latLng)
        }
        val polyline = mapView.map.addPolyline(polylineOptions)
        polylines.add(polyline)

        // Kept so the location button can return the camera to the whole track later.
        this.bounds = boundsBuilder.build()
        mapView.map.animateCamera(
            CameraUpdateFactory.newLatLngBoundsRect(
                boundsBuilder.build(),
                resources.getDimension(R.dimen.dp_25).toInt(),
                resources.getDimension(R.dimen.dp_30).toInt(),
                resources.getDimension(R.dimen.dp_75).toInt(),
                resources.getDimension(R.dimen.dp_20).toInt()
            )
        )
        val markerOptions = MarkerOptions()
        // Anchor 0.5, 0.5 centres the moving icon on its position.
        markerOptions.icon(
            BitmapDescriptorFactory.fromResource(
                R.drawable.ic_map_move_marker
            )
        ).anchor(0.5f, 0.5f)
        val marker = mapView.map.addMarker(markerOptions)
        movingOverlay = MovingPointOverlay(mapView.map, marker)
        val moveList = polylineOptions.points
        if (moveList.size > 0) {
            val startPoint = moveList[0]
            // 起点移动到离小车最近的点
            val startResult: Pair<Int, LatLng> =
                SpatialRelationUtil.calShortestDistancePoint(moveList, startPoint)
            moveList[startResult.first] = startPoint
            val traceList =
                moveList.subList(
                    startResult.first,
                    moveList.size
                )
            movingOverlay?.setPoints(traceList)
            startMoving()
        }
    }

    /**
     * With an avatar URL the marker shows the friend's picture, otherwise only the pin and label;
     * with no friend nothing is added.
     */
    private fun addEndpointMarker(latLng: LatLng, isStart: Boolean) {
        this.friend?.let {
            if (!TextUtils.isEmpty(it.headUrl)) {
                addMarkerWithAvatar(latLng, it.headUrl, isStart)
            } else {
                addPointMarker(latLng, isStart)
            }
        }
    }

    /**
     * 在轨迹端点添加marker
     * @param latLng 点
     */
    private fun addPointMarker(latLng: LatLng, isStart: Boolean) {
        val markerOptions = MarkerOptions()
            .icon(BitmapDescriptorFactory.fromView(createMarkerView(isStart)))
            .position(latLng)
            .draggable(false)
        val marker: Marker = binding.mapView.map.addMarker(markerOptions)
        markers.add(marker)
    }


    /**
     * The marker is only created inside onResourceReady, after the avatar image is set into the
     * inflated view. It therefore appears once loading finishes and is then tracked in markers for
     * clearMap.
     */
    private fun addMarkerWithAvatar(
        latLng: LatLng,
        avatarUrl: String,
        isStart: Boolean
    ) {
        val markerView = View.inflate(this, R.layout.layout_marker_info, null)
        val markerInfoBinding = LayoutMarkerInfoBinding.bind(markerView)

        // The start end uses the blue pin and the start label, the end uses the other pin and the
        // end label, as in createMarkerView.
        if (isStart) {
            markerInfoBinding.nameTv.text = "起点"
            markerInfoBinding.markerIv.setImageResource(R.drawable.ic_location_marker_blue)
        } else {
            markerInfoBinding.nameTv.text = "终点"
            markerInfoBinding.markerIv.setImageResource(R.drawable.ic_location_marker)
        }

        Glide.with(this)
            .load(avatarUrl)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    markerInfoBinding.markerAvatarIv.setImageDrawable(resource)

                    val markerOptions = MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromView(markerView))
                        .position(latLng)
                        .draggable(false)
                    val marker: Marker = binding.mapView.map.addMarker(markerOptions)
                    markers.add(marker)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    if (!isFinishing) {
                        Glide.with(this@TrackQueryActivity).clear(this)
                    }
                }
            })
    }

    /**
     * Uses a 30 px padding around the stored track area.
     */
    private fun zoomToTrackBounds() {
        bounds?.let {
            binding.mapView.map.animateCamera(CameraUpdateFactory.newLatLngBounds(it, 30))
        }
    }

    private fun showQueryError(errorMsg: String) {
        val trackQueryError = String.format(getString(R.string.query_error), errorMsg)
        trackQueryError.toast()
    }

    /**
     * Inflates the same marker layout as addMarkerWithAvatar, but without an avatar, for friends
     * with no image URL.
     */
    private fun createMarkerView(isStart: Boolean): View {
        val view = View.inflate(this, R.layout.layout_marker_info, null)
        val markerInfoBinding = LayoutMarkerInfoBinding.bind(view)
        if (isStart) {
            markerInfoBinding.nameTv.text = "起点"
            markerInfoBinding.markerIv.setImageResource(R.drawable.ic_location_marker_blue)
        } else {
            markerInfoBinding.nameTv.text = "终点"
            markerInfoBinding.markerIv.setImageResource(R.drawable.ic_location_marker)
        }
        return view
    }

    /**
     * 将坐标点转换为地图LatLng
     */
    private fun toLatLngList(pointList: List<Point>): List<LatLng> {
        val latLngList = ArrayList<LatLng>()
        for (point in pointList) {
            val latLng = LatLng(point.lat, point.lng)
            latLngList.add(latLng)
        }
        return latLngList
    }

    /**
     * Cuts the name to maxLength characters and adds an ellipsis; for example "abcdefghijklmn"
     * with a limit of 11 becomes "abcdefghijk...". Shorter names are used as they are.
     */
    private fun setTitleText(name: String, maxLength: Int) {
        var nickname = name
        if (nickname.length > maxLength) {
            nickname = "${nickname.substring(0, maxLength)}..."
        }
        binding.nameText.text = String.format(getString(R.string.track_query_title_text), nickname)
    }

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter()
    }

    override fun getViewBinding(): ActivityTrackQueryBinding {
        return ActivityTrackQueryBinding.inflate(layoutInflater)
    }

    /**
     * The BaseView loading calls go to the same dialog used by the queries.
     */
    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    override fun showError() {

    }
}
