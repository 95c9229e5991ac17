/*
 * Shows the map page with markers for the user and their friends, a caption with the user's
 * current address, and a horizontal friend list. An AMap location client sends fixes to
 * locationListener. The listener stores each fix in UserHolder.lastLocation and posts events that
 * this fragment handles: it updates the caption and, when logged in, uploads the fix through the
 * presenter. UserHolder.friendsLiveData drives refreshMarkers, which redraws every marker and
 * fills markerPoints for camera fitting. Requests for location permission end in a
 * LocationGrantedEvent, and that event restarts the client.
 */
package com.qb.track.module.location.ui

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.qb.track.R
import com.qb.track.databinding.FragmentLocationBinding
import com.qb.track.databinding.LayoutMarkerInfoBinding
import com.qb.track.module.base.BaseFragment
import com.qb.track.module.location.adapter.LocationFriendAdapter
import com.qb.track.module.mine.ui.AddFriendActivity
import com.qb.track.utils.Animators

import app.util.AppDialogs
import app.util.DateUtils
import app.util.FriendLocationMapper
import app.util.Logger
import app.util.MmkvStore
import app.util.OneLoginManager
import util.TrackNavigator
import app.util.ServiceNotification
import app.util.SystemUtils
import app.util.setDebouncedClickListener

import permission.PermissionDialogListener
import permission.PermissionListener
import permission.PermissionResultCallback
import permission.PermissionSettings
import permission.PermissionUtils

import entity.FriendEntity

import analytics.EventTracker

import event.LocationChangeEvent
import event.LocationRefreshEvent
import event.LoginSuccessEvent
import event.LocationGrantedEvent

import com.bumptech.glide.Glide
import user.UserHolder

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import presenter.LocationPresenter

import contract.LocationContract

class LocationFragment : BaseFragment<FragmentLocationBinding, LocationPresenter>(), LocationContract {

    /**
     * Created in initLocation and destroyed in onDestroy, so it outlives the view. Every use is
     * null-safe, so nothing happens if mActivity was null when it was created.
     */
    private var locationClient: AMapLocationClient? = null

    /**
     * Holds the converted entry whose id is -1, which stands for the user. It is appended last to
     * every list built by the friends observer.
     */
    private var selfFriend: FriendEntity? = null

    private var friendAdapter: LocationFriendAdapter? = null

    /**
     * Becomes true after the first automatic camera fit, so later marker refreshes do not move the
     * camera the user has positioned.
     */
    private var boundsFitted = false

    /**
     * The last list passed to refreshMarkers. The marker click listener searches it to map a
     * clicked marker back to its entry.
     */
    private var friends: ArrayList<FriendEntity>? = null

    /**
     * Positions of the markers drawn by the last refreshMarkers. Entries hidden or lacking
     * coordinates are excluded, so fitting covers only what is visible.
     */
    private val markerPoints = ArrayList<LatLng>()

    private val markerClickListener = AMap.OnMarkerClickListener { marker ->
        Logger.debug("OnMarkerClickListener")
        // Each marker's object is set to the entry's terminal when it is added, so equality on
        // terminal finds the entry that was clicked.
        val targetFriends = friends?.filter { marker.`object` == it.terminal }
        if (!targetFriends.isNullOrEmpty()) {
            mActivity?.let {
                EventTracker.onEvent("position_view_path_click")
                targetFriends[0].let { friend ->
                    if (friend.id == -1 && !SystemUtils.hasLocationPermission(it)) {
                        requestLocationPermission(canGoSetting = true)
                    } else {
                        TrackNavigator.openTrack(it, friend)
                    }
                }
            }
        }
        // Returning false leaves the click unconsumed, so the map's default marker handling still
        // runs after this listener.
        return@OnMarkerClickListener false
    }

    /**
     * After login, a missing permission is reported right away, since reportLocationClosed sends
     * nothing while logged out. The client is restarted in either case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLoginSuccess(data: LoginSuccessEvent) {
        mActivity?.let {
            if (!SystemUtils.hasLocationPermission(it)) {
                reportLocationClosed()
            }
        }
        restartLocation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLocationChange(data: LocationChangeEvent) {
        // Reads the fix that locationListener stored just before posting this event. If no fix is
        // stored yet, nothing changes.
        UserHolder.lastLocation?.let { location ->
            getBinding().timeText.text = DateUtils.getCurrentHourMinute()
            getBinding().locationText.text = location.address

            // The address is persisted under "ADDRESS" so it survives the process, separately from
            // the in-memory UserHolder.lastLocation.
            MmkvStore.putValue("ADDRESS", location.address)

            if (UserHolder.isLoggedIn()) {
                reportLocation(location)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventGrantedLocationPermission(data: LocationGrantedEvent) {
        // Posted by requestLocationPermission when every requested permission is granted. The
        // prompt is hidden and locating restarts with the new permission.
        getBinding().openPermissionText.visibility = View.GONE
        restartLocation()
    }

    override fun onReportSuccess(data: Any?) {
    }

    override fun getViewBinding(): FragmentLocationBinding {
        return FragmentLocationBinding.inflate(layoutInflater)
    }

    override fun createPresenter() = LocationPresenter()

    override fun initView(view: View?) {
        // A spacer as tall as the status bar keeps the content below it.
        val statusParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            SystemUtils.getStatusBarHeight()
        )
        getBinding().statusBarView.layoutParams = statusParams

        getBinding().nameText.text = "我"
        getBinding().timeText.text = DateUtils.getCurrentHourMinute()

        // Must run before restartLocation below, because restartLocation only acts on a client
        // that already exists.
        initLocation()

        mActivity?.let {
            if (!SystemUtils.hasLocationPermission(it)) {
                reportLocationClosed()
                getBinding().openPermissionText.visibility = View.VISIBLE
                getBinding().openPermissionText.setDebouncedClickListener {
                    requestLocationPermission(true)
                }
            } else {
                restartLocation()
                getBinding().openPermissionText.visibility = View.GONE
            }
        }

        // The own track opens only when both conditions hold. Without permission the permission
        // request runs; without login only the login flow starts.
        getBinding().trackLayout.setDebouncedClickListener {
            EventTracker.onEvent("position_view_path_click")
            mActivity?.let { activity ->
                if (SystemUtils.hasLocationPermission(activity)) {
                    if (UserHolder.isLoggedIn()) {
                        TrackNavigator.openTrack(
                            activity,
                            FriendLocationMapper.fromUser(UserHolder.user, UserHolder.lastLocation)
                        )
                    } else {
                        OneLoginManager.startLogin()
                    }
                } else {
                    requestLocationPermission(true)
                }
            }
        }
        getBinding().addFriendIcon.setDebouncedClickListener {
            EventTracker.onEvent("position_add_friends_click")
            startActivity(Intent(mActivity, AddFriendActivity::class.java))
        }
        getBinding().addFriendLayout.setDebouncedClickListener {
            EventTracker.onEvent("position_add_friends_click")
            startActivity(Intent(mActivity, AddFriendActivity::class.java))
        }
        getBinding().topAddFriendLayout.setDebouncedClickListener {
            EventTracker.onEvent("position_add_friends_click")
            startActivity(Intent(mActivity, AddFriendActivity::class.java))
        }
        getBinding().returnIcon.setDebouncedClickListener {
            fitMapToMarkers()
        }
        (getBinding().friendRecyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations =
            false
        getBinding().friendRecyclerView.layoutManager =
            LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        friendAdapter = LocationFriendAdapter(
            R.layout.adapter_location_friend,
            ArrayList()
        )
        getBinding().friendRecyclerView.adapter = friendAdapter
        // Same rule as the marker click: the own entry with no permission asks for permission
        // instead of opening the track.
        friendAdapter?.setOnItemClickListener { _, _, position ->
            EventTracker.onEvent("position_view_path_click")
            friendAdapter?.getItem(position)?.let { friend ->
                mActivity?.let {
                    if (friend.id == -1 && !SystemUtils.hasLocationPermission(it)) {
                        requestLocationPermission(canGoSetting = true)
                    } else {
                        TrackNavigator.openTrack(it, friend)
                    }
                }
            }
        }

        // Animators receives the lifecycle along with the view, so the button animation can be
        // tied to this fragment's lifecycle.
        lifecycle.also { Animators.startButtonAnim(it, getBinding().addFriendLayout) }

        UserHolder.friendsLiveData.observe(this) { friends ->
            Logger.debug("Location friends.observe $friends")
            // 位置列表中始终需要显示自己的位置信息
            val result = ArrayList<FriendEntity>()
            // The id -1 entry is converted and kept apart, and every other entry is copied in
            // order. The own entry therefore always ends up last.
            friends.forEach { friend ->
                if (friend.id == -1) {
                    selfFriend = FriendLocationMapper.fromFriend(friend, null)
                } else {
                    result.add(friend)
                }
            }
            // Throws if neither this emission nor an earlier one held an entry with id -1.
            result.add(selfFriend!!)


            // Counts the raw list, including the user. For example, [self] has size 1 and shows
            // the add-friend prompt. [self, A] has size 2 and shows the list [A, self].
            if (friends.size <= 1) {
                getBinding().addFriendLayout.visibility = View.VISIBLE
                getBinding().trackShadowLayout.visibility = View.VISIBLE
                getBinding().topAddFriendLayout.visibility = View.GONE
                getBinding().friendRecyclerView.visibility = View.GONE

                // Markers are refreshed in both branches, but the adapter is updated only when
                // there are friends to list.
                refreshMarkers(result)
            } else {
                getBinding().addFriendLayout.visibility = View.GONE
                getBinding().trackShadowLayout.visibility = View.GONE
                getBinding().topAddFriendLayout.visibility = View.VISIBLE
                getBinding().friendRecyclerView.visibility = View.VISIBLE

                friendAdapter?.setList(result)
                refreshMarkers(result)
            }
        }
    }

    /**
     * Shows the last known address until a fresh fix arrives through onEventLocationChange.
     */
    override fun loadData() {
        UserHolder.lastLocation?.let { location ->
            getBinding().locationText.text = location.address
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // MapView needs its lifecycle forwarded by hand. This call and the onPause, onResume,
        // onSaveInstanceState and onDestroyView overrides below do that.
        getBinding().mapView.onCreate(savedInstanceState)

        return view
    }

    override fun onPause() {
        super.onPause()
        Logger.debug("onPause")
        getBinding().mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        Logger.debug("onResume")
        getBinding().mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        getBinding().mapView.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The map is destroyed with the view, while the location client ends only in onDestroy.
        getBinding().mapView.onDestroy()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The client keeps locating in the background while the fragment lives, and ends with it.
        locationClient?.disableBackgroundLocation(true)
        locationClient?.onDestroy()
    }

    private fun initLocation() {
        Logger.debug("initLocation()")
        // Background location attaches the notification built by ServiceNotification, so fixes can
        // keep arriving while the app is in the background. Locating does not begin here;
        // restartLocation starts it.
        mActivity?.let {
            locationClient = AMapLocationClient(it)
            locationClient?.enableBackgroundLocation(
                1000011,
                ServiceNotification.create(it)
            )
            locationClient?.setLocationOption(createLocationOption())

            locationClient?.setLocationListener(locationListener)
        }

        // The map's built-in zoom buttons are hidden; returnIcon re-fits the camera instead.
        getBinding().mapView.map.uiSettings.isZoomControlsEnabled = false
    }

    private val locationListener = AMapLocationListener { aMapLocation ->
        Logger.debug("位置更新 ${aMapLocation?.address}")
        // A fix is dropped when it is null, has no address, or has a latitude or longitude of
        // exactly 0.0. Only accepted fixes reach UserHolder and the events.
        if (aMapLocation != null && !TextUtils.isEmpty(aMapLocation.address)) {
            if (aMapLocation.latitude != 0.0 && aMapLocation.longitude != 0.0) {
                // Stored before posting, because the subscribers read UserHolder.lastLocation and
                // not the event.
                UserHolder.lastLocation = aMapLocation

                EventBus.getDefault().post(LocationChangeEvent())
                EventBus.getDefault().post(LocationRefreshEvent())
            }
        }
    }

    /**
     * Asks for continuous fixes with an address. The address matters because locationListener
     * drops any fix that has no address.
     */
    private fun createLocationOption() =
        AMapLocationClientOption().also {
            it.locationMode =
                AMapLocationClientOption.AMapLocationMode.Hight_Accuracy //设置定位模式
            it.isGpsFirst = false //设置是否gps优先
            it.httpTimeOut = 30000 //设置网络请求超时时间
            it.interval = 60000 //设置定位间隔
            it.isNeedAddress =
                true //设置是否返回逆地理地址信息
            it.isOnceLocation = false //设置是否单次定位
            it.isOnceLocationLatest = false //设置是否等待wifi刷新
            AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP) //设置网络请求的协议
            it.isSensorEnable = false //设置是否使用传感器
            it.isWifiScan =
                true //设置是否开启wifi扫描
            it.isLocationCacheEnable = true //设置是否使用缓存定位
        }

    private fun reportLocation(location: AMapLocation) {
        // A full report carries the place, the coordinates and the trackId, with the permission
        // flag set to true.
        val params = ArrayMap<String, Any?>()
        params["province"] = location.province
        params["city"] = location.city
        params["location"] = location.address
        params["longitude"] = location.longitude
        params["latitude"] = location.latitude

        params["trackId"] = UserHolder.trackId
        params["openLocationPermission"] = true
        getMPresenter().uploadLocation(params)
    }

    private fun reportLocationClosed() {
        // Sends only the trackId and a false permission flag, and only while logged in.
        if (UserHolder.isLoggedIn()) {
            val params = ArrayMap<String, Any?>()

            params["trackId"] = UserHolder.trackId
            params["openLocationPermission"] = false
            getMPresenter().uploadLocation(params)
        }
    }

    /**
     * 定位图标
     */
    private fun addSelfMarker(location: LatLng, markerId: String) {
        // The user's marker always uses the fixed label, whatever name the entry holds.
        val bitmapDescriptor = BitmapDescriptorFactory.fromView(createMarkerView("我自己"))
        val markerOptions = MarkerOptions()
            .icon(bitmapDescriptor)
            .position(location)
            .draggable(false)

        val marker = getBinding().mapView.map.addMarker(markerOptions)
        // The terminal is stored as the marker's object, which the click listener compares against
        // each entry's terminal.
        marker.`object` = markerId
    }

    /**
     * 好友位置自定义图标
     */
    private fun addAvatarMarker(location: LatLng, name: String, avatarUrl: String, markerId: String) {
        // The view is built at once, but the marker is added only after Glide delivers the avatar.
        // If the image never loads, this friend gets no marker, though its point is already in
        // markerPoints.
        val view = View.inflate(mActivity, R.layout.layout_marker_info, null)
        val markerBinding = LayoutMarkerInfoBinding.bind(view)
        markerBinding.nameTv.text = name

        Glide.with(this)
            .load(avatarUrl)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    markerBinding.markerAvatarIv.setImageDrawable(resource)

                    // The icon is taken from the view only after the avatar is set, so the bitmap
                    // includes the image.
                    val bitmapDescriptor = BitmapDescriptorFactory.fromView(view)
                    val markerOptions = MarkerOptions()
                        .icon(bitmapDescriptor)
                        .position(location)
                        .draggable(false)
                    val marker = getBinding().mapView.map.addMarker(markerOptions)
                    marker.`object` = markerId
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * 好友图标自定义
     */
    private fun addFriendMarker(location: LatLng, name: String, markerId: String) {
        // Used for friends with no avatar URL: the marker shows only the name label.
        val bitmapDescriptor = BitmapDescriptorFactory.fromView(createMarkerView(name))
        val markerOptions = MarkerOptions()
            .icon(bitmapDescriptor)
            .position(location)
            .draggable(false)
        val marker = getBinding().mapView.map.addMarker(markerOptions)
        marker.`object` = markerId
    }

    private fun createMarkerView(name: String): View {
        // Inflates the shared marker layout with only its name set. The avatar view keeps whatever
        // the layout itself defines.
        val view = View.inflate(mActivity, R.layout.layout_marker_info, null)
        val markerBinding = LayoutMarkerInfoBinding.bind(view)

        markerBinding.nameTv.text = name
        return view
    }

    private fun restartLocation() {
        // Stopping first means the start always begins from a stopped client, for example after
        // permission is granted.
        locationClient?.stopLocation()
        locationClient?.startLocation()
    }

    private fun requestLocationPermission(canGoSetting: Boolean) {
        EventTracker.onEvent("position_authority_show")

        // Coarse and fine location are requested together. The result callback reports success
        // only when all of them are granted.
        val requester = PermissionUtils.with(this)
            .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
            .permission(Manifest.permission.ACCESS_FINE_LOCATION)
        requester.interceptor(object : PermissionListener {
            override fun onRequestFinished(
                activity: Activity,
                permissions: List<String>,
                grantResult: Boolean,
                callback: PermissionResultCallback?
            ) {
            }

            override fun deniedPermissions(
                activity: Activity,
                allPermissions: List<String>,
                deniedPermissions: List<String>,
                alwaysDenied: Boolean,
                callback: PermissionResultCallback?
            ) {
                // Denials are always forwarded to the callback before the optional settings dialog
                // is shown.
                callback?.onDenied(deniedPermissions, alwaysDenied)
                // The settings dialog is shown only when the system will not ask again and the
                // caller asked for an interactive request.
                if (alwaysDenied && canGoSetting) {
                    showPermissionSettingsDialog(allPermissions, deniedPermissions, callback)
                }
            }
        })
        requester.request { _, allGranted ->
            if (allGranted) {
                EventTracker.onEvent("position_authority_agree")
                // Handled by onEventGrantedLocationPermission in this fragment, which hides the
                // prompt and restarts the client.
                EventBus.getDefault().post(LocationGrantedEvent())
            }
        }
    }

    private fun showPermissionSettingsDialog(
        allPermissions: List<String>,
        deniedPermissions: List<String>,
        callback: PermissionResultCallback?
    ) {
        mActivity?.let {
            // On confirm, the permission page opens for the denied permissions. If they are
            // granted there, the callback hears that all permissions were granted. If not, the
            // general permission settings open.
            AppDialogs.showNoLocationPermission(it, object : AppDialogs.ConfirmListener {
                override fun onConfirm(dialog: Dialog) {
                    PermissionUtils.openPermissionPage(it, deniedPermissions, object : PermissionDialogListener {
                        override fun onGranted() {
                            callback ?: return

                            callback.onGranted(allPermissions, true)
                        }

                        override fun onDenied() {
                            PermissionSettings.open(it, allPermissions)
                        }
                    })
                }
            })
        }
    }

    private fun refreshMarkers(friends: ArrayList<FriendEntity>) {
        // Clearing the map removes every marker, so each refresh redraws from nothing.
        getBinding().mapView.map.clear()

        markerPoints.clear()

        friends.forEach { friend ->
            if (friend.showLocation && friend.latitude != 0.0 && friend.longitude != 0.0) {
                if (friend.id == -1) {
                    markerPoints.add(LatLng(friend.latitude, friend.longitude))
                    addSelfMarker(LatLng(friend.latitude, friend.longitude), friend.terminal)
                } else if (!UserHolder.isFriendLocationHidden()) {

                    markerPoints.add(LatLng(friend.latitude, friend.longitude))

                    // An entry with an avatar URL gets an asynchronous avatar marker; an empty URL
                    // gets a name-only marker at once.
                    if (!TextUtils.isEmpty(friend.headUrl)) {
                        addAvatarMarker(
                            LatLng(friend.latitude, friend.longitude),
                            friend.remark,
                            friend.headUrl,
                            friend.terminal
                        )
                    } else {
                        addFriendMarker(LatLng(friend.latitude, friend.longitude), friend.remark, friend.terminal)
                    }
                }
            }
        }

        this.friends = friends
        // Removing before adding keeps exactly one registration, although this method runs on
        // every friends emission.
        getBinding().mapView.map.removeOnMarkerClickListener(markerClickListener)
        getBinding().mapView.map.addOnMarkerClickListener(markerClickListener)

        // 保证只会自动调整一次地图显示范围
        if (!boundsFitted && markerPoints.isNotEmpty()) {
            boundsFitted = true
            fitMapToMarkers()
        }
    }

    private fun fitMapToMarkers() {
        if (markerPoints.isNotEmpty()) {
            // The bounds are centred on the first drawn point. Because the observer appends the
            // user last, that is the first visible friend, or the user when no friend is drawn.
            val bounds = computeBounds(markerPoints[0], markerPoints)
            getBinding().mapView.map.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    bounds,
                    30
                )
            )
        }
    }

    /**
     * For each point, the point and its reflection through centerPoint are both included, so
     * centerPoint stays in the middle of the box. For example, centre (30,120) and point (31,121)
     * add (29,119), giving latitudes 29 to 31 and longitudes 119 to 121. A null centre yields a
     * builder with nothing included.
     */
    private fun computeBounds(centerPoint: LatLng?, pointList: List<LatLng>): LatLngBounds {
        return LatLngBounds.builder().also { builder ->
            centerPoint?.let { centerPoint ->
                pointList.forEach { pointItem ->
                    val mirroredPoint = LatLng(
                        centerPoint.latitude * 2 - pointItem.latitude,
                        centerPoint.longitude * 2 - pointItem.longitude
                    )
                    // mirroredPoint 为 pointItem 关于 centerPoint 的镜像点
                    builder.include(pointItem)
                    builder.include(mirroredPoint)
                }
            }
        }.build()
    }
}
