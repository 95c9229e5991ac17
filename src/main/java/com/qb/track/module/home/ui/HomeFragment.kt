/*
 * Drives the home screen: a refreshable list of the user's own entry plus friends, a rotating
 * notice bar with friend-request dialogs, and background location tracking through the AMap track
 * client. The list is fed only through the shared UserHolder.friendsLiveData. initView seeds it
 * with a local entry, while refreshes ask the presenter for friends and onFriendsLoaded writes the
 * result back. Tracking requires location permission and a login: queryTerminalAndTrack finds or
 * creates a terminal, startTrack starts the service, and trackCallback starts gathering once the
 * service is up. EventBus events for login, logout, permission grant and refresh re-enter these
 * paths on the main thread.
 */
package com.qb.track.module.home.ui

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.track.AMapTrackClient
import com.amap.api.track.TrackParam
import com.amap.api.track.query.model.AddTerminalRequest
import com.amap.api.track.query.model.AddTerminalResponse
import com.amap.api.track.query.model.QueryTerminalRequest
import com.amap.api.track.query.model.QueryTerminalResponse
import com.qb.track.R
import com.qb.track.databinding.FragmentHomeBinding
import com.qb.track.databinding.LayoutHomeFriendFooterBinding
import com.qb.track.databinding.LayoutHomeFriendHeaderBinding
import com.qb.track.module.base.BaseFragment
import com.qb.track.module.home.adapter.HomeFriendAdapter
import com.qb.track.module.home.model.bean.UserEntity
import com.qb.track.module.mine.ui.AddFriendActivity
import com.qb.track.module.mine.ui.MessageListActivity
import com.qb.track.widget.VerticalItemDecoration
import analytics.EventTracker
import contract.FriendsView
import permission.PermissionDialogListener
import permission.PermissionListener
import permission.PermissionResultCallback
import permission.PermissionSettings
import permission.PermissionUtils
import entity.FriendEntity
import entity.SidEntity
import event.LocationGrantedEvent
import event.LoginSuccessEvent
import event.LogoutEvent
import event.RefreshEvent
import event.RefreshFriendsEvent
import kotlin.properties.Delegates
import listener.OnItemActionListener
import tracking.SimpleTrackListener
import listener.TrackCallback
import model.MessageItem
import app.network.PageEntity
import org.greenrobot.eventbus.ThreadMode
import app.presenter.FriendsPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.scwang.smart.refresh.layout.api.RefreshLayout
import user.UserHolder
import app.util.AppDialogs
import app.util.DateUtils
import app.util.FriendLocationMapper
import app.util.Logger
import app.util.MmkvStore
import app.util.OneLoginManager
import app.util.SystemUtils
import util.TrackNavigator
import app.util.setDebouncedClickListener
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * Acts as the presenter's view (FriendsView) and as the refresh layout's listener, so loading
 * results and pull-to-refresh both land in this class.
 */
class HomeFragment : BaseFragment<FragmentHomeBinding, FriendsPresenter>(), FriendsView, OnRefreshLoadMoreListener {

    /**
     * Delegates.notNull throws IllegalStateException on any read before initView assigns the
     * client, so every tracking call must come after initView.
     */
    private var mAMapTrackClient: AMapTrackClient by Delegates.notNull()
    private var friendAdapter: HomeFriendAdapter? = null
    /**
     * Holds only the local "me" entry built in initView; server results are written to the
     * LiveData as new lists and never touch this one.
     */
    private var friends = ArrayList<FriendEntity>()
    /**
     * Stays 0 until a terminal query or terminal creation succeeds.
     */
    private var terminalId = 0L
    /**
     * Becomes non-null only in startTrack and is never cleared, so stopTracking uses it to tell
     * whether a start was ever attempted.
     */
    private var trackParam: TrackParam? = null
    /**
     * One callback object serves startTrack, stopTrack, startGather and stopGather, so all four
     * results arrive here and are only logged. No status is retried.
     */
    private val trackCallback = object : TrackCallback() {
        override fun onStartTrackCallback(status: Int, msg: String?) {
            when (status) {
                // Per the log messages, 2005 and 2006 mean the service has started, and only then
                // is gathering started. 2007 (already running) does not call startGather, so
                // gathering is never started from this branch.
                2006, 2005 -> {
                    Logger.info("启动服务成功")
                    startGather()
                }

                2007 -> {
                    Logger.info("服务已经启动")
                }

                else -> Logger.error("error onStartTrackCallback, status: $status, msg: $msg")
            }
        }

        override fun onStopTrackCallback(status: Int, msg: String?) {
            // Only 2014 is logged as success; any other status, including a null msg, goes to the
            // error log.
            if (status == 2014) {
                Logger.info("停止服务成功")
            } else {
                Logger.error("error onStopTrackCallback, status: $status, msg: $msg")
            }
        }

        override fun onStartGatherCallback(status: Int, msg: String?) {
            // 2010 and 2009 are both logged at info level and lead to no further call; every other
            // status is an error log.
            when (status) {
                2010 -> {
                    Logger.info("定位采集开启成功")
                }

                2009 -> {
                    Logger.info("定位采集已经开启")
                }

                else -> Logger.error("error onStartGatherCallback, status: $status, msg: $msg")
            }
        }

        override fun onStopGatherCallback(status: Int, msg: String?) {
            // Only 2013 counts as success here.
            if (status == 2013) {
                Logger.info("定位采集停止成功")
            } else {
                Logger.error("error onStopGatherCallback, status: $status, msg: $msg")
            }
        }
    }

    /**
     * While logged in, the list comes from the server. Otherwise the LiveData is replaced by a
     * one-item list that FriendLocationMapper builds from no server entry and
     * UserHolder.lastLocation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefreshFriends(event: RefreshFriendsEvent) {
        if (UserHolder.isLoggedIn()) {
            loadFriends()//加载真实好友数据
        } else {
            val friends = ArrayList<FriendEntity>()
            val friend = FriendLocationMapper.fromFriend(null, UserHolder.lastLocation)
            friends.add(friend)
            UserHolder.friendsLiveData.value = friends
        }
    }

    /**
     * Order matters here. The client must exist before startTrackingIfPermitted. The adapter must
     * exist before addFriendHeaderAndFooter and updateUserInfo, which skip their work when
     * friendAdapter is null. The LiveData is seeded before observe, so the observer delivers the
     * seeded list once the fragment is active.
     */
    override fun initView(view: View?) {
        //修改statusBar的高度
        val statusBarHeight = SystemUtils.getStatusBarHeight()
        val paramsStatusBar = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT, statusBarHeight
        )
        binding.statusBarView.layoutParams = paramsStatusBar

        //trackClient
        mAMapTrackClient = AMapTrackClient(mActivity?.applicationContext)
        // Set once on the new client, before any terminal query or tracking start can happen.
        mAMapTrackClient.setInterval(5, 30)

        //从本地读取信息
        var address = MmkvStore.getString("ADDRESS")
        if (TextUtils.isEmpty(address)) {
            address = getString(R.string.home_no_mine_location_text)
        }
        val now = DateUtils.getNowMinute()
        val terminal = UserHolder.user?.terminal ?: ""
        // The id -1 marks the user's own entry. The click handlers and onFriendsLoaded all test
        // for it. A user without a terminal gets an empty string here.
        val friend =
            FriendEntity("https://cdn.example/platform/dw/header/1.png", -1, 0.0, address, 0.0, "", 0, "我", 1, now, terminal, UserHolder.sid, true, false)
        friends.add(friend)
        // The adapter starts empty; rows appear only when the LiveData observer calls setList.
        val list = ArrayList<FriendEntity>()
        friendAdapter = HomeFriendAdapter(R.layout.adapter_home_friend, list)
        addFriendHeaderAndFooter()
        (binding.friendRecyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        binding.friendRecyclerView.layoutManager = LinearLayoutManager(mActivity)
        // Both offsets read the same dimension, so horizontal and vertical spacing stay equal.
        val offsetX = resources.getDimension(R.dimen.dp_10).toInt()
        val offsetY = resources.getDimension(R.dimen.dp_10).toInt()
        binding.friendRecyclerView.addItemDecoration(VerticalItemDecoration(offsetX, offsetY))
        binding.friendRecyclerView.adapter = friendAdapter
        // A tap on the own entry always logs the path event. Without location permission it then
        // asks for permission, with the settings fallback. With permission it opens the track
        // screen, as any friend row does.
        friendAdapter?.setOnItemClickListener { _, _, position ->
            mActivity?.let {
                val friend = friendAdapter?.getItem(position)
                if (friend != null) {
                    if (friend.id == -1) {
                        //women的地图数据
                        EventTracker.onEvent("home_my_path_click")
                    }
                    if (friend.id == -1 && !SystemUtils.hasLocationPermission(it)) {
                        requestLocationPermission(true)
                    } else {
                        TrackNavigator.openTrack(it, friend)
                    }
                }
            }
        }
        // autoRefresh triggers onRefresh on this fragment, which is what loads the friend list on
        // start for a logged-in user.
        if (UserHolder.isLoggedIn()) {
            binding.refreshLayout.autoRefresh()
        }
        // Load-more stays off; onLoadMore is empty, so only page 1 is ever fetched.
        binding.refreshLayout.setEnableLoadMore(false)
        // This fragment is passed as the OnRefreshLoadMoreListener; its onRefresh and onLoadMore overrides are below.
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        // The own entry (id -1) asks for location permission; any other row, and a position with
        // no item, opens the payment screen.
        friendAdapter?.setListener(object : OnItemActionListener {
            override fun onItemAction(view: View, position: Int) {
                val item = friendAdapter?.getItem(position)
                if (item != null && item.id == -1) {
                    //women的地图数据
                    requestLocationPermission(true)
                } else {
                    //friend为空或id不是-1(我)
                    startActivity(ChoosePayActivity.createIntent(mActivity))
                }
            }
        })
        //开始追踪
        startTrackingIfPermitted()
        // Logged-out users go to login first, so the payment screen opens only with a user
        // session.
        binding.homeVipIcon.setDebouncedClickListener {
            EventTracker.onEvent("home_draw_vip_click")
            if (!UserHolder.isLoggedIn()) {
                OneLoginManager.startLogin()
            } else {
                startActivity(ChoosePayActivity.createIntent(mActivity))
            }
        }
        binding.homeMsgRelativeLayout.setDebouncedClickListener {
            EventTracker.onEvent("home_info_click")
            if (UserHolder.isLoggedIn()) {
                startActivity(Intent(mActivity, MessageListActivity::class.java))
            } else {
                OneLoginManager.startLogin()
            }
        }
        updateUserInfo(UserHolder.user)
        //list show
        UserHolder.friendsLiveData.value = friends
        // Every later write to friendsLiveData, whether from onFriendsLoaded or
        // onEventRefreshFriends, reaches the adapter only through this observer.
        UserHolder.friendsLiveData.observe(
            this@HomeFragment
        ) { friends ->
            Log.i("jdoe", "friends.observe $friends")
            friendAdapter?.setList(friends)
        }

        val handler = Handler(Looper.getMainLooper())
        // The delayed call re-checks mActivity itself, so a fragment detached within the 200 ms
        // simply skips the popup.
        handler.postDelayed({ showAddFriendPopupOnce() }, 200L)
    }

    /**
     * The trial header is added only when shouldShowTrial is true; the add-friend footer is added
     * every time. Only this header's click logs the trial event.
     */
    private fun addFriendHeaderAndFooter() {
        // 试用预览头部
        if (UserHolder.shouldShowTrial()) {
            val headerViewBinding = LayoutHomeFriendHeaderBinding.inflate(layoutInflater)
            friendAdapter?.addHeaderView(headerViewBinding.root)
            headerViewBinding.headerCl.setDebouncedClickListener {
                EventTracker.onEvent("home_trial_click")
                startActivity(Intent(mActivity, PreviewTrackActivity::class.java))
            }
        }
        // 添加好友尾部
        val footerViewBinding = LayoutHomeFriendFooterBinding.inflate(layoutInflater)
        friendAdapter?.addFooterView(footerViewBinding.root)
        footerViewBinding.addFriendLl.setDebouncedClickListener {
            EventTracker.onEvent("home_add_friends_click")
            startActivity(AddFriendActivity.createIntent(mActivity))
        }
    }

    /**
     * The unread badge shows the count and hides at 0. A null user counts as 0: for example, count
     * 3 shows "3", while a null user hides the badge.
     */
    private fun updateUserInfo(user: UserEntity?) {
        binding.homeVipIcon.setImageResource(R.drawable.ic_home_top_vip_pay)
        val count = user?.unReadMessageCount ?: 0
        if (count == 0) {
            binding.unreadNumberText.visibility = View.GONE
        } else {
            binding.unreadNumberText.visibility = View.VISIBLE
            // count is non-zero only when user is non-null, so the !! cannot meet null here.
            binding.unreadNumberText.text = user!!.unReadMessageCount.toString()
        }

        // 更新头部预览区域：
        // - 非 VIP 或 已过期：添加头部（若尚未添加）并显示预览入口，点击进入预览轨迹页
        // - VIP：移除预览区域，不展示预览入口
        if (user == null || user.isExpired) {
            // 若未添加则添加一次
            if (friendAdapter != null && !friendAdapter!!.hasHeaderLayout()) {
                val headerViewBinding = LayoutHomeFriendHeaderBinding.inflate(layoutInflater)
                friendAdapter?.addHeaderView(headerViewBinding.root)
                headerViewBinding.headerCl.setDebouncedClickListener {
                    startActivity(Intent(mActivity, PreviewTrackActivity::class.java))
                }
            }
        } else {
            // VIP：移除预览头部（若已添加）
            if (friendAdapter != null && friendAdapter!!.hasHeaderLayout()) {
                friendAdapter?.removeAllHeaderView()
            }
        }
    }

    /**
     * Each notice gets a flipper row. Only two combinations also open a dialog: type 3 with status
     * 3 opens dialog kind 1, and type 4 with status 2 opens kind 2. Several matching notices open
     * several dialogs at once.
     */
    override fun showNotices(notices: ArrayList<MessageItem>?) {
        if (notices.isNullOrEmpty()) {
            binding.homeMsgLayout.visibility = View.GONE
            return
        }
        // The dialogs and the flipper inflation need an Activity, so a detached fragment stops
        // here with the bar already made visible.
        val activity = mActivity ?: return

        binding.homeMsgLayout.visibility = View.VISIBLE
        setupMessageFlipper(activity, binding.homeFlipper, notices)

        notices.forEachIndexed { index, item ->
            when (item.type) {
                3 -> {
                    if (item.status == 3) {
                        showNoticeDialog(activity, 1, item, index)
                    }
                }

                4 -> {
                    if (item.status == 2) {
                        showNoticeDialog(activity, 2, item, index)
                    }
                }
            }
        }

        binding.homeMsgLayout.setDebouncedClickListener {
            startActivity(Intent(activity, MessageListActivity::class.java))
        }
    }


    /**
     * Sends only page and size; the presenter's reply comes back through onFriendsLoaded or
     * showError.
     */
    private fun loadFriends() {
        val params = ArrayMap<String, Any>()
        // Only the first page of 20 is requested. Load-more (onLoadMore) does nothing.
        params["page"] = 1
        params["size"] = 20
        mPresenter.loadFriends(params)
    }

    private fun loadNoticesIfLoggedIn() {
        if (UserHolder.isLoggedIn()) {
            mPresenter.loadToastMessages()
        }
    }

    /**
     * A null page returns before the refresh spinner is finished. An empty list keeps whatever the
     * LiveData already shows. The own entry (id -1) is rebuilt with UserHolder.lastLocation, and
     * other rows pass through unchanged.
     */
    override fun onFriendsLoaded(page: PageEntity<FriendEntity>?) {
        if (page == null) return
        if (page.list.isNotEmpty()) {
            val list = ArrayList<FriendEntity>()
            for (item in page.list) {
                if (item.id == -1) {
                    list.add(FriendLocationMapper.fromFriend(item, UserHolder.lastLocation))
                } else {
                    list.add(item)
                }
            }
            UserHolder.friendsLiveData.value = list
        }
        // Runs for every non-null page, empty or not, so the pull-to-refresh spinner stops after
        // each answer.
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.finishRefresh()
    }

    /**
     * The id and status are passed to the presenter exactly as given.
     */
    private fun handleFriendApply(id: Int, status: Int) {
        val params = ArrayMap<String, Any>()
        //deal with friend agree/deny
        params["id"] = id
        params["status"] = status
        mPresenter.handleRelationApply(params)
    }

    /**
     * type selects the dialog variant: agree/disagree callbacks serve friend requests, and confirm
     * marks a notice handled. index is used only in the dismiss listener.
     */
    private fun showNoticeDialog(context: Context, type: Int, item: MessageItem, index: Int) {
        AppDialogs.showNewMsg(context, type, item.message,
            object : AppDialogs.ActionListener {
                override fun onAgree(dialog: Dialog) {
                    // Status 1 is sent on agree and 2 on disagree. handleFriendApply forwards
                    // them unchanged.
                    handleFriendApply(item.id, 1)
                    dialog.dismiss()
                }

                // Unlike onAgree, this callback gets no Dialog and dismisses nothing.
                override fun onDisagree() {
                    handleFriendApply(item.id, 2)
                }
            },
            object : AppDialogs.ConfirmListener {
                override fun onConfirm(dialog: Dialog) {
                    handleNotice(item.id)
                    dialog.dismiss()
                }
            }).setOnDismissListener {
            // Only dismissing the dialog for the first notice hides the bar. With two matching
            // notices, closing the one at index 1 leaves the bar visible.
            if (index == 0) {
                binding.homeMsgLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Ends the spinner only if a refresh is running; the list keeps its current content.
     */
    override fun showError() {
        if (binding.refreshLayout.isRefreshing()) binding.refreshLayout.finishRefresh()
    }

    private fun handleNotice(id: Int) {
        val params = ArrayMap<String, Any>()
        params["id"] = id
        mPresenter.handleToastMessage(params)
    }

    /**
     * The sid is kept in memory for the tracking requests and in MMKV under "SID". A null result
     * is ignored and tracking does not start.
     */
    override fun onSidLoaded(sid: SidEntity?) {
        if (sid != null) {
            UserHolder.sid = sid.sid
            MmkvStore.putValue("SID", sid.sid)
            //can track now
            queryTerminalAndTrack()
        }
    }

    /**
     * The flag is written before the dialog opens, and the permission-denied path reads the same
     * key, so the guide appears at most once across both paths.
     */
    private fun showAddFriendPopupOnce() {
        // 仅弹开一次：持久化标记
        val activity = mActivity ?: return
        if (!MmkvStore.getBoolean("NO_FIRST_INTO_HOME")) {
            MmkvStore.putValue("NO_FIRST_INTO_HOME", true)
            EventTracker.onEvent("home_add_popup_show")
            AppDialogs.showHomeGuide(activity as MainActivity) {
                EventTracker.onEvent("home_add_popup_click")
                EventTracker.onEvent("home_add_friends_click")
                startActivity(AddFriendActivity.createIntent(activity))
            }
        }
    }

    /**
     * Every call here passes true for canGoSetting. A grant is not acted on directly: it posts
     * LocationGrantedEvent, and onEventGrantedLocationPermission then calls startTrackingIfReady.
     */
    private fun requestLocationPermission(canGoSetting: Boolean) {
        EventTracker.onEvent("position_authority_show")
        val requester = PermissionUtils.with(this)
            .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
            .permission(Manifest.permission.ACCESS_FINE_LOCATION)
        // 拒绝授权时的处理
        requester.interceptor(object : PermissionListener {
            override fun deniedPermissions(
                activity: Activity,
                allPermissions: List<String>,
                deniedPermissions: List<String>,
                alwaysDenied: Boolean,
                callback: PermissionResultCallback?
            ) {
                mActivity?.let { activity ->
                    if (!MmkvStore.getBoolean("NO_FIRST_INTO_HOME")) {
                        MmkvStore.putValue("NO_FIRST_INTO_HOME", true)

                        // 弹开“添加好友”引导
                        EventTracker.onEvent("home_add_popup_show")
                        AppDialogs.showHomeGuide(activity as MainActivity) {
                            EventTracker.onEvent("home_add_popup_click")
                            EventTracker.onEvent("home_add_friends_click")
                            startActivity(AddFriendActivity.createIntent(activity))
                        }
                    }
                }

                // The denial is forwarded before any settings dialog, so the requester learns of
                // it even when the user later grants from settings.
                callback?.onDenied(deniedPermissions, alwaysDenied)

                // The settings route opens only for a permanent denial; a plain denial ends here.
                if (alwaysDenied && canGoSetting) {
                    //goto settings
                    showPermissionSettingsDialog(allPermissions, deniedPermissions, callback)
                }
            }
        })
        // A partial grant counts as a refusal, and nothing further happens.
        requester.request { _, allGranted ->
            if (!allGranted) {
                return@request
            }
            EventTracker.onEvent("position_authority_agree")
            EventBus.getDefault().post(LocationGrantedEvent())
        }
    }

    /**
     * Refreshes the badge and header for the new user. Tracking starts only if location is already
     * granted, and autoRefresh reloads the friends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLoginSuccess(data: LoginSuccessEvent) {
        updateUserInfo(UserHolder.user)
        if (UserHolder.user != null) {
            //刷新
            mActivity?.let {
                if (SystemUtils.hasLocationPermission(it)) {
                    startTrackingIfReady()
                }
            }
            binding.refreshLayout.autoRefresh()
        }
    }

    /**
     * Stops tracking and resets the header and badge as if no user were present; the list itself
     * is left as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLogout(data: LogoutEvent) {
        //停止追踪
        stopTracking()
        updateUserInfo(null)
    }

    //stop track
    private fun stopTracking() {
        // trackParam is set only in startTrack, so this does nothing if tracking never started.
        // It also never touches the lateinit-style client before initView.
        if (trackParam != null) {
            mAMapTrackClient.stopTrack(trackParam, trackCallback)
            mAMapTrackClient.stopGather(trackCallback)
        }
    }

    override fun createPresenter(): FriendsPresenter {
        return FriendsPresenter()
    }

    //region 事件总线方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventGrantedLocationPermission(data: LocationGrantedEvent) {
        //开启追踪
        startTrackingIfReady()
    }

    /**
     * Whether the friends reload depends on event.shouldRefresh(1); the reposted
     * RefreshFriendsEvent is handled in onEventRefreshFriends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefreshUser(event: RefreshEvent) {
        updateUserInfo(UserHolder.user)
        if (event.shouldRefresh(1)) {
            EventBus.getDefault().post(RefreshFriendsEvent())
        }
    }

    /**
     * This runs on every resume, so notices and their dialogs can appear again each time the
     * screen returns.
     */
    override fun onResume() {
        super.onResume()
        // Every resume reloads the notices when logged in. This is a separate call from the paged
        // friend list.
        loadNoticesIfLoggedIn()
    }

    /**
     * Logged-out users get no request; the spinner is closed at once so it does not hang.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (UserHolder.isLoggedIn()) {
            loadFriends()
        } else {
            binding.refreshLayout.finishRefresh()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }

    /**
     * On success the new tid is stored and tracking starts at once. A failure is only logged, and
     * tracking stays off until the next query.
     */
    private fun addTerminal(terminal: String) {
        val request = AddTerminalRequest(terminal, UserHolder.sid)
        mAMapTrackClient.addTerminal(request, object : SimpleTrackListener() {
            override fun onCreateTerminalCallback(result: AddTerminalResponse) {
                if (result.isSuccess) {
                    terminalId = result.tid
                    startTrack(terminalId)
                } else {
                    Logger.error("网络请求失败, " + result.errorMsg)
                }
            }
        })
    }

    /**
     * trackParam is assigned before the start call, so stopTracking can send a stop even if this
     * start reports an error.
     */
    private fun startTrack(tid: Long) {
        trackParam = TrackParam(UserHolder.sid, tid)
        mAMapTrackClient.startTrack(trackParam, trackCallback)
    }

    private fun startGather() {
        mAMapTrackClient.startGather(trackCallback)
    }

    override fun loadData() {}

    override fun getViewBinding(): FragmentHomeBinding = FragmentHomeBinding.inflate(layoutInflater)

    override fun onRetry() {}

    /**
     * Both loading calls cast mActivity to MainActivity, which throws if the host is another
     * activity or is null.
     */
    override fun showLoading() {
        (mActivity as MainActivity).showLoadingDialog()
    }

    override fun hideLoading() {
        (mActivity as MainActivity).hideLoadingDialog()
    }

    /**
     * The data argument is ignored; the posted event goes through onEventRefreshFriends, like any
     * other refresh.
     */
    override fun onRefreshRequested(data: Any?) {
        EventBus.getDefault().post(RefreshFriendsEvent())
    }

    override fun onResultReceived(result: Any?) {
    }

    /**
     * Uses the fragment's own activity for the dialog. A missing user or activity returns after
     * the analytics event but before the header update.
     */
    override fun takeVIPSuccess() {
        EventTracker.onEvent("home_draw_vip_success")
        val user = UserHolder.user ?: return
        val activity = activity ?: return
        updateUserInfo(user)
        AppDialogs.showVipPaySuccess(activity, user) {
            EventTracker.onEvent("home_add_friends_click")
            startActivity(AddFriendActivity.createIntent(mActivity))
        }
    }

    /**
     * There are two steps: an explanatory dialog, then the permission page. If that page reports
     * denial, the app settings open; if it reports a grant, the original callback is told as if
     * the request had succeeded.
     */
    private fun showPermissionSettingsDialog(
        allPermissions: List<String>,
        deniedPermissions: List<String>,
        callback: PermissionResultCallback?
    ) {
        mActivity?.let { activity ->
            AppDialogs.showNoLocationPermission(activity, object : AppDialogs.ConfirmListener {
                override fun onConfirm(dialog: Dialog) {
                    PermissionUtils.openPermissionPage(
                        activity,
                        deniedPermissions,
                        object : PermissionDialogListener {
                            override fun onDenied() {
                                PermissionSettings.open(activity, allPermissions)
                            }

                            override fun onGranted() {
                                callback?.onGranted(allPermissions, true)
                            }
                        })
                }
            })
        }
    }

    private fun setupMessageFlipper(
        context: Context,
        flipper: ViewFlipper,
        list: ArrayList<MessageItem>
    ) {
        // Clearing first keeps repeated showNotices calls, one per resume, from stacking old rows
        // under new ones.
        flipper.removeAllViews()
        flipper.setInAnimation(context, R.anim.pay_notice_in)
        flipper.setOutAnimation(context, R.anim.pay_notice_out)
        list.forEachIndexed { index, item ->
            val itemView =
                (context as Activity).layoutInflater.inflate(R.layout.layout_home_msg_flipper, null)
            val msgTv = itemView.findViewById<TextView>(R.id.msgTv)!!
            msgTv.text = item.message
            flipper.addView(itemView)
        }
        flipper.startFlipping()
    }

    /**
     * initView's start path: permission first, then the login checks in startTrackingIfReady.
     */
    private fun startTrackingIfPermitted() {
        mActivity?.let {
            if (SystemUtils.hasLocationPermission(it)) {
                startTrackingIfReady()
            }
        }
    }

    private fun startTrackingIfReady() {
        // Both a non-zero userId and a login are needed; the notice, permission and login paths
        // all pass through this gate.
        if (UserHolder.userId != 0L && UserHolder.isLoggedIn()) {
            queryTerminalAndTrack()
        }
    }

    /**
     * A missing user returns with no request. The query uses the stored sid and the user's
     * terminal. An existing terminal starts tracking with its tid, a missing one is created by
     * addTerminal, and a failed query is only logged.
     */
    private fun queryTerminalAndTrack() {

        val user = UserHolder.user ?: return

        mAMapTrackClient.queryTerminal(
            QueryTerminalRequest(UserHolder.sid, user.terminal),
            object : SimpleTrackListener() {
                override fun onQueryTerminalCallback(result: QueryTerminalResponse) {

                    if (result.isSuccess) {
                        if (result.isTerminalExist) {
                            terminalId = result.tid
                            //if exist, go straight to track
                            startTrack(terminalId)
                        } else {
                            //if not, add terminal
                            addTerminal(user.terminal ?: "")
                        }
                    } else {
                        Logger.error("网络请求失败, " + result.errorMsg)
                    }
                }
            })
    }

    // endregion
}
