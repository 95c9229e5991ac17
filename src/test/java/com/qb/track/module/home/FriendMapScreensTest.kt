/*
 * Runs MainActivity's home and location tabs and the track screen with the map library's location
 * and track classes, and the server supplying users and friends. agreeToPrivacy gives the map
 * library its privacy consent and resets TrackState, the track client's static controller and the
 * held last location before each test, and stopTracking stops any controller a test left running.
 * Friends come from meWithFriend, through the server, or from friend, built locally. Location
 * fixes are fed straight into the fragment's listener and the permission request is answered by
 * hand. Map markers and lines are read by reflection through overlays, and pick turns the time
 * wheels and confirms.
 */
package com.qb.track.module.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.MmkvStore
import com.amap.api.col.track.TrackController
import com.amap.api.col.track.TrackState
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.interfaces.IGlOverlayLayer
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.Polyline
import com.amap.api.track.AMapTrackClient
import com.amap.api.track.TrackStore
import com.amap.api.track.query.entity.Point
import com.amap.api.track.query.model.AddTerminalRequest
import com.amap.api.track.query.model.QueryTerminalRequest
import com.amap.api.track.query.model.QueryTerminalResponse
import com.autonavi.amap.mapcore.interfaces.IAMap
import com.qb.track.BackendTestBase
import com.qb.track.R
import com.qb.track.module.home.model.bean.UserEntity
import com.qb.track.module.home.ui.HomeFragment
import com.qb.track.module.home.ui.MainActivity
import com.qb.track.module.location.adapter.LocationFriendAdapter
import com.qb.track.module.location.ui.LocationFragment
import com.qb.track.module.location.ui.TrackQueryActivity
import entity.FriendEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import tracking.SimpleTrackListener
import user.UserHolder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * The home and location tabs of MainActivity and the track screen they open. Map screens are never
 * destroyed here: TextureMapView.onDestroy calls into the map engine's native code, which does not load.
 */
@Config(qualifiers = "h1000dp")
class FriendMapScreensTest : BackendTestBase() {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A static field, read and written with a null receiver, holding the controller a started
     * track keeps.
     */
    private val controllerField = AMapTrackClient::class.java.getDeclaredField("controller").apply { isAccessible = true }

    @Before
    fun agreeToPrivacy() {
        // as SplashActivity does once the user agrees; each test's Application starts the track service afresh
        AMapLocationClient.updatePrivacyShow(app, true, true)
        AMapLocationClient.updatePrivacyAgree(app, true)
        // Clearing the static controller makes the next client start afresh; a null lastLocation
        // lets tests see whether a fix was taken.
        TrackState.clear()
        controllerField.set(null, null)
        UserHolder.lastLocation = null
    }

    @After
    fun stopTracking() {
        (controllerField.get(null) as TrackController?)?.stopTrack(true)
    }

    @Test
    fun guestHomeShowsTheOwnRowWithTheSavedAddressAndTracksNothing() {
        grantLocation()
        // The guest's own row shows this saved address; with location granted, no permission
        // button shows in the row or on the location tab, and nothing tracks without a user.
        MmkvStore.putValue("ADDRESS", "浙江省杭州市西湖区")
        val main = launchMain()
        val row = rows(home(main)).single()
        assertEquals("我", row.text(R.id.nameTv))
        assertEquals("浙江省杭州市西湖区", row.text(R.id.locationTv))
        assertEquals(View.GONE, row.findViewById<View>(R.id.openPermissionTv)!!.visibility)
        assertFalse(TrackState.isTrackStarted())
        assertEquals(View.GONE, location(main).binding.openPermissionText.visibility)
    }

    @Test
    fun signedInHomeListsTheBackendsFriendsAndPullToRefreshFetchesNewOnes() {
        val (me, mother) = meWithFriend()
        val main = launchMain()
        val home = home(main)
        until { rows(home).size == 2 }
        assertEquals(listOf("我", "母亲"), rows(home).map { it.text(R.id.nameTv) })
        // A non-member sees a members-only hint instead of the friend's place.
        assertEquals("开通会员后可查看好友的实时位置", rows(home)[1].text(R.id.locationTv))
        assertTrue(home.binding.friendRecyclerView.findViewById<View>(R.id.headerCl) != null) // the demo track stays offered

        val son = signIn("13800000003")
        // Befriended after Main loaded, so only the refresh can show the third row; the refresh
        // has to run as me, hence UserHolder is set back.
        befriend(me, son, 6)
        UserHolder.user = me
        home.binding.refreshLayout.autoRefresh()
        until { rows(home).size == 3 }
        assertEquals(listOf("我", "母亲", "儿子"), rows(home).map { it.text(R.id.nameTv) })
        // friendsLiveData keeps the same order, with the own entry at 0.
        assertEquals(mother.phone, UserHolder.friendsLiveData.value!![1].phone)
    }

    @Test
    fun pendingFriendRequestsOpenDialogsWhoseAnswersReachTheBackend() {
        val me = signIn("13800000001")
        for (phone in listOf("13800000002", "13800000003")) {
            signIn(phone)
            api.applyRelationship(params("phone", me.phone, "relation", 1)).blockingFirst()
        }
        UserHolder.user = me
        val main = launchMain()
        // One dialog per pending request, the later one first: its content shows the second
        // requester's masked phone.
        until { requestDialogs().size == 2 }
        val (first, second) = requestDialogs()
        assertEquals("138****0003申请添加您为好友", first.text(R.id.contentTv))
        assertEquals(View.VISIBLE, home(main).binding.homeMsgLayout.visibility)
        // Agreeing to one and refusing the other closes both dialogs and hides the message bar;
        // the accepted requester becomes a friend shown by phone, and the refused one gets a
        // refusal message.
        click(first.findViewById(R.id.agreeTv)!!)
        click(second.findViewById(R.id.notAgreeTv)!!)
        assertTrue(requestDialogs().isEmpty())
        assertEquals(View.GONE, home(main).binding.homeMsgLayout.visibility)

        until { rows(home(main)).size == 2 }
        assertEquals("13800000003", rows(home(main))[1].text(R.id.nameTv))
        assertEquals(listOf("13800000003"), api.listFriends(params("page", 1, "size", 20)).blockingFirst().data!!.list.drop(1).map { it.phone })
        signIn("13800000002")
        assertEquals("138****0001拒绝了您的好友申请",
            api.listRelationshipMessages(params("page", 1, "size", 20)).blockingFirst().data!!.list[0].message)
    }

    @Test
    fun grantingLocationFromTheOwnRowStartsTrackingOnTheOwnTerminal() {
        val me = signIn("13800000001")
        // The own terminal is created under this held sid, as terminal(me.sid, ...) below shows.
        UserHolder.sid = me.sid
        val main = launchMain()
        val openPermission = rows(home(main))[0].findViewById<View>(R.id.openPermissionTv)!!
        assertEquals("开启权限", (openPermission as TextView).text)
        click(openPermission)
        // Denied: a dialog offering to go to settings appears and nothing tracks.
        answerPermissionRequest(main, PackageManager.PERMISSION_DENIED)
        val settings = ShadowDialog.getShownDialogs().last { it.findViewById<View>(R.id.sureTv) != null }
        assertEquals("去开启", settings.text(R.id.sureTv))
        settings.dismiss()
        assertFalse(TrackState.isTrackStarted())

        click(openPermission)
        // Granted in the shadow application first, so the app's own permission checks pass once
        // the result arrives.
        grantLocation()
        answerPermissionRequest(main, PackageManager.PERMISSION_GRANTED)
        assertTrue(TrackState.isGatherStarted())
        assertEquals(View.GONE, location(main).binding.openPermissionText.visibility)
        // The own terminal exists in the track store with a positive tid.
        val tid = terminal(me.sid, me.terminal!!)
        assertTrue(tid > 0)
        // started again, it finds its terminal and keeps it
        stopTracking()
        launchMain()
        assertTrue(TrackState.isGatherStarted())
        assertEquals(tid, terminal(me.sid, me.terminal!!))
    }

    @Test
    fun locationTabShowsFriendsOnTheMapAndStripAndUploadsMyFix() {
        grantLocation()
        val (me, mother) = meWithFriend()
        server.markVip(me.phone)
        // Fetched again so the held user carries the member state.
        UserHolder.user = api.getUserInfo().blockingFirst().data
        val location = location(launchMain())
        until { location.binding.friendRecyclerView.adapter!!.itemCount == 2 }
        val strip = location.binding.friendRecyclerView
        assertEquals(View.VISIBLE, strip.visibility)
        assertEquals(listOf("母亲", "我"), (strip.adapter as LocationFriendAdapter).data.map { it.remark }) // one card a screen
        assertEquals("母亲", strip.getChildAt(0).text(R.id.nameTv))
        assertEquals("上海市浦东新区", strip.getChildAt(0).text(R.id.locationTv))
        // The single marker carries the friend's terminal as its object and the friend's latitude.
        val friendMarker = markers(location.binding.mapView.map).single()
        assertEquals(mother.terminal, friendMarker.`object`)
        assertEquals(31.2, friendMarker.position.latitude, 1e-9)

        // A fix with an address updates the shown text and the saved address, and is uploaded: the
        // own entry on the server gets its latitude and the permission flag.
        deliver(location, fix("北京市东城区"))
        assertEquals("北京市东城区", location.binding.locationText.text)
        assertEquals("北京市东城区", MmkvStore.getString("ADDRESS"))
        until { ownEntry().location == "北京市东城区" }
        assertEquals(39.9, ownEntry().latitude, 1e-9)
        assertTrue(ownEntry().openLocationPermission)
    }

    @Test
    fun nonMembersSeeOnlyTheirOwnMarkerAndFixesWithoutAnAddressAreDropped() {
        grantLocation()
        val (me, _) = meWithFriend()
        api.updateUserLocation(params("latitude", 30.0, "longitude", 120.0, "location", "杭州")).blockingFirst()
        val location = location(launchMain())
        until { location.binding.friendRecyclerView.adapter!!.itemCount == 2 }
        // As a non-member only the own terminal's marker is on the map.
        assertEquals(listOf(me.terminal), markers(location.binding.mapView.map).map { it.`object` })

        val shown = location.binding.locationText.text.toString()
        // A fix with an empty address and one at latitude 0 are both ignored: the text stays and
        // lastLocation remains null.
        deliver(location, fix(""))
        deliver(location, fix("北京市东城区").apply { latitude = 0.0 })
        assertEquals(shown, location.binding.locationText.text.toString())
        assertNull(UserHolder.lastLocation) // so nothing is uploaded
    }

    @Test
    fun trackScreenDrawsTheFriendsPointsAndPlaysThemAndANewRangeQueriesAgain() {
        val (me, mother) = meWithFriend()
        val now = System.currentTimeMillis()
        // Three points within the last hour, latitude rising from 39.90 to 39.92.
        val points = listOf(Point(39.90, 116.40, now - 3_600_000), Point(39.91, 116.41, now - 1_800_000), Point(39.92, 116.42, now - 600_000))
        // Registers the mother's terminal, then uploads the points under its tid.
        AMapTrackClient(app).addTerminal(AddTerminalRequest(mother.terminal, mother.sid), SimpleTrackListener())
        TrackStore.upload(mother.sid, terminal(mother.sid, mother.terminal), points)
        val main = launchMain()
        until { rows(home(main)).size == 2 }
        // For a non-member the row opens purchase; after markVip and fetching the user again it
        // opens the track screen with the friend in its extras.
        rows(home(main))[1].performClick()
        assertEquals("com.qb.track.module.home.ui.ChoosePayActivity", shadowOf(main).nextStartedActivity.component!!.className)
        server.markVip(me.phone) // a friend's history is for members
        UserHolder.user = api.getUserInfo().blockingFirst().data
        rows(home(main))[1].performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(mother.phone, (intent.getSerializableExtra("friendEntity") as FriendEntity).phone)

        val screen = launchTrack(intent)
        assertEquals("母亲的轨迹", screen.binding.nameText.text)
        val map = screen.binding.mapView.map
        // The single line follows the uploaded points in their order.
        assertEquals(points.map { it.lat }, overlays(map).filterIsInstance<Polyline>().single().points.map { it.latitude })
        click(screen.binding.playTrackText)
        Thread.sleep(1000) // the marker slides on AMap's own thread
        // A latitude strictly between the first and last point shows the marker moved along the
        // line.
        assertTrue(markers(map).any { it.position.latitude > 39.901 && it.position.latitude < 39.919 })

        click(screen.binding.startTimeText)
        assertEquals("选择开始时间", screen.findViewById<TextView>(R.id.titleTv)!!.text)
        // A start five minutes ago is after the last point, ten minutes ago, so the query finds
        // nothing: no line, a dialog naming the friend, and play only shows a toast.
        pick(screen, now - 300_000)
        assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(now - 300_000)), screen.binding.startTimeText.text)
        assertTrue(overlays(map).none { it is Polyline })
        val noTrack = ShadowDialog.getLatestDialog()
        assertEquals("母亲在这段时间内没有轨迹", noTrack.text(R.id.contentTv))
        noTrack.dismiss()
        click(screen.binding.playTrackText)
        assertEquals("当前时间段内没有轨迹", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun trackScreenRefusesAFutureTimeAnEndBeforeTheStartOrMoreThanADayAfterIt() {
        val screen = launchTrack(Intent(app, TrackQueryActivity::class.java).putExtra("friendEntity", friend("user_9", 1000001)))
        val now = System.currentTimeMillis()
        val start = screen.binding.startTimeText.text.toString()
        click(screen.binding.endTimeText)
        assertEquals("选择结束时间", screen.findViewById<TextView>(R.id.titleTv)!!.text)
        // An end 25 hours back is refused as earlier than the start, so the preset start lies
        // later than that.
        pick(screen, now - 25 * 3_600_000L)
        assertEquals("结束时间不能早于开始时间", ShadowToast.getTextOfLatestToast())
        click(screen.binding.startTimeText)
        // A start an hour in the future is refused and the shown start does not change.
        pick(screen, now + 3_600_000L)
        assertEquals(start, screen.binding.startTimeText.text.toString())
        // later picks are still taken: the end follows a new start to a day after it
        click(screen.binding.startTimeText)
        pick(screen, now - 48 * 3_600_000L)
        click(screen.binding.endTimeText)
        // An end a minute ago is 47 hours after a start 48 hours back, over 24: the end becomes
        // start plus 24 hours and a toast says so.
        pick(screen, now - 60_000L)
        assertEquals("最多只能查询24小时内的轨迹", ShadowToast.getTextOfLatestToast())
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
        assertEquals(listOf(format.format(Date(now - 48 * 3_600_000L)), format.format(Date(now - 24 * 3_600_000L))),
            listOf(screen.binding.startTimeText.text.toString(), screen.binding.endTimeText.text.toString()))
    }

    @Test
    fun trackScreenWithoutATerminalShowsTheLastPositionAndAFailedQuerySaysWhy() {
        // nobody has no terminal in the store: a no-track dialog appears and a single marker sits
        // at the friend's stored latitude of 31.2.
        val screen = launchTrack(Intent(app, TrackQueryActivity::class.java).putExtra("friendEntity", friend("nobody", 1000001)))
        assertEquals("妈妈在这段时间内没有轨迹", ShadowDialog.getLatestDialog().text(R.id.contentTv))
        assertEquals(31.2, markers(screen.binding.mapView.map).single().position.latitude, 1e-9)

        // With sid 0 the query fails and the toast carries the error text.
        launchTrack(Intent(app, TrackQueryActivity::class.java).putExtra("friendEntity", friend("user_9", 0)))
        assertEquals("查询失败：参数错误: sid", ShadowToast.getTextOfLatestToast())
    }

    // --- helpers

    private fun grantLocation() =
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** Signs in 13800000001 with 13800000002 (at a known place) as the mother, as SplashActivity holds a user. */
    private fun meWithFriend(): Pair<UserEntity, FriendEntity> {
        val mother = signIn("13800000002")
        // Set while the mother is signed in, so her entry has a place and the permission on.
        api.updateUserLocation(params("latitude", 31.2, "longitude", 121.5, "location", "上海市浦东新区", "openLocationPermission", true)).blockingFirst()
        val me = signIn("13800000001")
        befriend(me, mother, 3)
        UserHolder.user = me
        UserHolder.sid = me.sid
        // Returns the server's list entry at index 1, so tests compare with what the server
        // reports.
        return me to api.listFriends(params("page", 1, "size", 20)).blockingFirst().data!!.list[1]
    }

    private fun friend(terminal: String, sid: Long) =
        FriendEntity("", 5, 31.2, "上海", 121.5, "13800000002", 1, "妈妈", 1, "", terminal, sid, true, true)

    /** The system's permission dialog answered, as the permission controller returns its result. */
    private fun answerPermissionRequest(main: MainActivity, result: Int) {
        // The permission request arrives as an activity started for a result; both location
        // permissions must be asked, each gets the same answer, and idle lets the fragment react.
        val request = shadowOf(main).nextStartedActivityForResult.intent
        val asked = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        assertEquals(setOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), asked.toSet())
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(asked.size) { result }))
        idle()
    }

    /**
     * Index 0 is the signed-in user's own entry.
     */
    private fun ownEntry() = api.listFriends(params("page", 1, "size", 20)).blockingFirst().data!!.list[0]

    private fun fix(address: String) = AMapLocation("gps").apply {
        // Every fix sits at 39.9, 116.4; only the address varies.
        latitude = 39.9; longitude = 116.4; this.address = address; province = "北京市"; city = "北京市"
    }

    /** A fix as the device gives it to the fragment's AMapLocationClient listener. */
    private fun deliver(fragment: LocationFragment, fix: AMapLocation) {
        // Reads the private listener by its field name, so renaming the field breaks these tests.
        val listener = LocationFragment::class.java.getDeclaredField("locationListener").apply { isAccessible = true }
        (listener.get(fragment) as AMapLocationListener).onLocationChanged(fix)
        idle()
    }

    /**
     * idle runs posted work so the fragments have loaded before the test reads them.
     */
    private fun launchMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    private fun launchTrack(intent: Intent): TrackQueryActivity =
        Robolectric.buildActivity(TrackQueryActivity::class.java, intent).setup().get().also { idle() }

    private fun home(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    private fun location(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<LocationFragment>().single()

    /** The friend rows on screen (the header and footer have no name). */
    private fun rows(home: HomeFragment): List<View> {
        val list: RecyclerView = home.binding.friendRecyclerView
        // Only laid-out children are seen; those without a name view are dropped.
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.nameTv) != null }
    }

    private fun requestDialogs() = ShadowDialog.getShownDialogs().filter { it.isShowing && it.findViewById<View>(R.id.agreeTv) != null }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun android.app.Dialog.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** The tid of the service's terminal in the track store, 0 when it has none. */
    private fun terminal(sid: Long, name: String): Long {
        var tid = 0L
        // The callback must run before idle returns; otherwise the initial 0 is returned.
        AMapTrackClient(app).queryTerminal(QueryTerminalRequest(sid, name), object : SimpleTrackListener() {
            override fun onQueryTerminalCallback(result: QueryTerminalResponse) {
                tid = result.tid
            }
        })
        idle()
        return tid
    }

    /** What the map holds: AMap keeps its overlays by id in its overlay layer; only the drawing is native. */
    private fun overlays(map: AMap): Collection<*> {
        var o: Any = map
        // Three steps down: in AMap the first field holding an IAMap, in that the overlay layer,
        // in that the first Map; each step searches superclasses too and takes the first field
        // whose type fits.
        for (type in listOf(IAMap::class.java, IGlOverlayLayer::class.java, Map::class.java)) {
            o = generateSequence<Class<*>>(o.javaClass) { it.superclass }.flatMap { it.declaredFields.asSequence() }
                .first { type.isAssignableFrom(it.type) }.apply { isAccessible = true }.get(o)
        }
        return (o as Map<*, *>).values
    }

    private fun markers(map: AMap) = overlays(map).filterIsInstance<Marker>()

    /** Turns the picker's wheels to the time and confirms. */
    private fun pick(screen: TrackQueryActivity, time: Long) {
        val c = Calendar.getInstance().apply { timeInMillis = time }
        // The month wheel counts from 1 while Calendar.MONTH counts from 0, hence the +1.
        val wheels = mapOf(R.id.year to c.get(Calendar.YEAR), R.id.month to c.get(Calendar.MONTH) + 1,
            R.id.day to c.get(Calendar.DAY_OF_MONTH), R.id.hour to c.get(Calendar.HOUR_OF_DAY), R.id.min to c.get(Calendar.MINUTE))
        wheels.forEach { (id, value) -> screen.findViewById<NumberPicker>(id)!!.value = value }
        click(screen.findViewById(R.id.sureTv)!!)
    }
}
