/*
 * Shows a product-and-payment selection page. Products come from the presenter through
 * onProductList, and showProduct keeps the current product and pay way in selectedProduct and
 * selectedPayWay. The open button or the retention dialog then turns them into an order through
 * startPurchase and requestOrder. The presenter answers placeOrder with onPayOrder, which hands
 * the payment string to PayManager. Payment outcomes come back as main-thread EventBus events, and
 * a success reloads user info so that onUserInfoLoaded can store the user and close the page. The
 * from extra, read once at creation, decides which close control appears and where the page goes
 * next.
 */
package com.qb.track.module.home.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.qb.track.R
import com.qb.track.databinding.ActivityChoosePayBinding
import com.qb.track.module.base.BaseActivity
import com.qb.track.module.home.adapter.ChoosePayAdapter
import com.qb.track.module.home.adapter.PayWayAdapter
import com.qb.track.module.home.model.bean.UserEntity
import com.qb.track.module.mine.ui.HtmlWebActivity
import com.qb.track.utils.Animators
import com.qb.track.widget.RVItemDecoration
import app.presenter.HomePresenter
import app.util.AppDialogs
import app.util.AttributionUtils
import app.util.Logger
import app.util.MmkvStore
import app.util.NumberUtils
import app.util.TextChecker
import toast.ToastUtils
import app.util.setDebouncedClickListener
import entity.AttributionEntity
import entity.ChoosePayItem
import entity.OrderRecordEntity
import entity.OrderReqEntity
import entity.PlaceOrderEntity
import entity.PayWayItem
import entity.Product
import entity.ProductListEntity
import ext.toast
import pay.PayManager
import analytics.EventTracker
import event.PayFailEvent
import event.PayResultEvent
import event.PaySuccessEvent
import event.RefreshEvent
import user.UserHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import contract.ChoosePayView

class ChoosePayActivity : BaseActivity<ActivityChoosePayBinding, HomePresenter>(), ChoosePayView {

    /**
     * Entry point read from the from extra; one of the SOURCE_ constants, SOURCE_START when the
     * extra is absent.
     */
    private var fromSource = 0
    /**
     * Set in onCreateFollow to true for a logged-out user, so for that user the close icon
     * finishes at once and never shows the dialog.
     */
    private var closeAttempted = false
    /**
     * Pay way sent with the order; showProduct resets it to the product's first pay way, and taps
     * in the pay-way list replace it.
     */
    private var selectedPayWay: PayWayItem? = null
    /**
     * Null until the product list arrives, so before then the dialog's confirm action and the
     * price tracking have no product to use.
     */
    private var selectedProduct: ChoosePayItem? = null

    override fun getViewBinding(): ActivityChoosePayBinding {
        return ActivityChoosePayBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): HomePresenter {
        return HomePresenter()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayError(event: PayFailEvent) {
        binding.choosePayOpenTv.isEnabled = true
        ToastUtils.showToast(R.drawable.ic_toast_failed, getString(R.string.pay_failed_text))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPaySuccess(event: PaySuccessEvent) {
        ToastUtils.showToast(R.drawable.ic_toast_success, getString(R.string.pay_success_text))
        selectedProduct?.let { product ->
            EventTracker.onEventWithParam("payment_success", "price", product.sellPrice)
        }
        queryPayResult()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayResult(event: PayResultEvent) {
        binding.choosePayOpenTv.isEnabled = true
        ToastUtils.showToast(R.drawable.ic_toast_failed, getString(R.string.pay_failed_text))
    }

    override fun onCreateFollow(bundle: Bundle?) {
        // Light status-bar icons, hidden navigation bar, and content drawn under the system bars.
        ImmersionBar.with(this).statusBarDarkFont(false).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).fitsSystemWindows(false).init()
        fromSource = intent.getIntExtra("from", SOURCE_START)
        updateSourceEntry()
        trackPageEnter()
        // Products load only after privacy agreement; otherwise the list stays empty and no
        // product can be bought.
        if (UserHolder.privacyAgreed) {
            mPresenter.loadProducts()
        } else {
            "您尚未同意隐私政策，请退出应用重新进入并同意".toast()
        }
        Animators.startButtonAnim(lifecycle, binding.choosePayOpenTv)
        binding.choosePayRv.apply {
            layoutManager = LinearLayoutManager(this@ChoosePayActivity, LinearLayoutManager.HORIZONTAL, false)
            // The count check keeps repeated setup from stacking more than one spacing decoration.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    RVItemDecoration(
                        resources.getDimension(R.dimen.dp_15).toInt(),
                        resources.getDimension(R.dimen.dp_10).toInt()
                    )
                )
            }
        }

        // The first close shows a retention dialog; the next one closes the page.
        closeAttempted = !UserHolder.isLoggedIn()
        // For a logged-out user closeAttempted starts true, so this only finishes the page. A
        // logged-in user gets the dialog once, and its confirm action retries the purchase with
        // whichever product is current.
        binding.choosePayCloseIv.setDebouncedClickListener {
            if (closeAttempted) {
                finish()
                return@setDebouncedClickListener
            }

            closeAttempted = true
            // The dialog text is looked up under the key "toast" in the current product's
            // attribution list, which is null if no product has been shown yet.
            val attribution = AttributionUtils.getAttributionValue(selectedProduct?.attributionList, "toast")
            EventTracker.onEvent("vip_stay_popup_show")
            AppDialogs.showVipPayExit(this, attribution) {
                EventTracker.onEvent("vip_stay_popup_click")
                selectedProduct?.let(::startPurchase)
            }
        }

        // This close text is shown only for SOURCE_START entries and leads on to MainActivity
        // instead of just closing.
        binding.choosePayCloseTv.setDebouncedClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }

        setupAgreementLinks()

        // The order records feed the scrolling purchase notices through onNoticeList.
        mPresenter.loadOrderRecords()
    }

    override fun setWindowFlag() {
        super.setWindowFlag()
        // The page slides in from the bottom when it opens.
        overridePendingTransition(R.anim.push_bottom_in, R.anim.bottom_silent)
    }

    /**
     * Null data or an empty list leaves the list without an adapter, so nothing gets selected.
     * Otherwise the first product is shown at once, and tapping an item moves the adapter's
     * selection and shows that product.
     */
    override fun onProductList(data: ProductListEntity?) {
        data?.let {
            val products = it.list
            if (products.isNotEmpty()) {
                val productAdapter = ChoosePayAdapter(R.layout.adapter_choose_pay, products)
                binding.choosePayRv.adapter = productAdapter
                (binding.choosePayRv.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
                productAdapter.setOnItemClickListener { adapter, view, position ->
                    productAdapter.setSelectedPosition(position)
                    showProduct(productAdapter.getItem(position))
                }
                showProduct(products[0])
                // Reports the product load against the first product's price and the list's
                // deviceAttribution flag.
                trackPayResult(it.deviceAttribution, "成功", products[0].sellPrice)
            }
        }
    }

    override fun onPayOrder(data: PlaceOrderEntity?) {
        data?.let {
            val payData = it.payData
            // Only orders that need payment reach a payment SDK. A pay way code other than alipay
            // or wepay, compared without regard to case, launches nothing.
            if (payData.needPay) {
                try {
                    // Request codes: 4097 for Alipay, 4098 for WeChat Pay.
                    if (payData.payWayCode.equals("alipay", ignoreCase = true)) {
                        launchPayment(payData.payData.toString(), 4097)
                    } else if (payData.payWayCode.equals("wepay", ignoreCase = true)) {
                        launchPayment(payData.payData.toString(), 4098)
                    }
                } catch (e: Exception) {
                    // Any exception from building or launching the payment is logged and handled
                    // like a payment failure.
                    Logger.error("订单异常：${e.message}")
                    onEventPayError(PayFailEvent())
                }
            }
        }
    }

    /**
     * A null info leaves the page open. Otherwise the user is cached in memory and in MMKV under
     * "USER", other screens get a RefreshEvent, and the page closes. It opens MainActivity first
     * only for SOURCE_START entries.
     */
    override fun onUserInfoLoaded(info: UserEntity?) {
        if (info != null) {
            UserHolder.user = info
            MmkvStore.putParcelable("USER", info)
            EventBus.getDefault().post(RefreshEvent(1))
            UserHolder.saveSellPrice(selectedProduct!!.sellPrice)
            if (fromSource == SOURCE_START) {
                startActivity(Intent(this, MainActivity::class.java))
            }
            finish()
        }
    }

    override fun onPayFailed() {
        // Reports a failed order with a price of "0" and dismisses the loading dialog that
        // showLoading opened.
        trackPayResult(false, "失败", "0")
        hideLoadingDialog()
    }

    override fun onNoticeList(dataList: ArrayList<OrderRecordEntity>?) {
        // A null or empty list leaves the notice flipper empty and not flipping.
        if (dataList.isNullOrEmpty()) return
        fillNoticeFlipper(this, binding.vf, dataList)
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    override fun showError() {
        // A presenter error re-enables the open button, so a failed order request can be retried.
        binding.choosePayOpenTv.isEnabled = true
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun queryPayResult() {
        // Payment is confirmed by reloading user info, and the answer arrives in onUserInfoLoaded.
        mPresenter.loadUserInfo()
    }

    /**
     * Makes product the current one, labels the open button by login state, binds the button to
     * this product, and shows the pay-way list only when there are at least two ways.
     */
    private fun showProduct(product: ChoosePayItem) {
        this.selectedProduct = product
        val attributionList: ArrayList<AttributionEntity> = product.attributionList
        if (!attributionList.isNullOrEmpty() && attributionList.size > 1) {
            binding.choosePayAttributionView.visibility = View.INVISIBLE
            attributionList[1].attributionValue
        } else {
            binding.choosePayAttributionView.visibility = View.INVISIBLE
        }

        val payWayList = product.payWayList
        // The first pay way is the default, so payWayList must hold at least one entry.
        selectedPayWay = payWayList[0]

        binding.choosePayOpenTv.visibility = View.VISIBLE
        if (UserHolder.isLoggedIn()) {
            binding.choosePayOpenTv.text = String.format(TextChecker.getResString(R.string.choose_pay_open_text))
        } else {
            binding.choosePayOpenTv.text = String.format(TextChecker.getResString(R.string.mine_open_btn_buy_next_text))
        }

        binding.choosePayOpenTv.apply {
            // The listener captures this product, so after each showProduct the button buys the
            // product shown last.
            setDebouncedClickListener {
                startPurchase(product)
            }
        }

        // With exactly one pay way the list stays hidden, and the default chosen above is used.
        if (payWayList.size > 1) {
            binding.choosePayWayRv.visibility = View.VISIBLE
            val payWayAdapter = PayWayAdapter(R.layout.adapter_pay_way, payWayList)
            binding.choosePayWayRv.adapter = payWayAdapter
            (binding.choosePayWayRv.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            binding.choosePayWayRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

            payWayAdapter.setOnItemClickListener { adapter, view, position ->
                payWayAdapter.setSelectedPosition(position)
                // A tap in the list changes the pay way sent by the next startPurchase.
                selectedPayWay = payWayAdapter.getItem(position)
            }
        } else {
            binding.choosePayWayRv.visibility = View.GONE
        }
    }

    private fun startPurchase(product: ChoosePayItem) {
        // Does nothing until a pay way is set. With privacy agreed, it disables the open button
        // until a failure event or showError re-enables it, records the click and places the
        // order.
        if (selectedPayWay != null) {
            if (UserHolder.privacyAgreed) {
                binding.choosePayOpenTv.isEnabled = false
                if (fromSource == SOURCE_START)
                    EventTracker.onEvent("vip_buy_click")
                else
                    EventTracker.onEvent("vip_buy_click")
                trackBuyClick()
                requestOrder(product.productId, product.productSkuId, selectedPayWay!!.id)
            } else {
                "您尚未同意隐私政策，请退出应用重新进入并同意".toast()
            }
        }
    }

    private fun requestOrder(
        productId: String?,
        productSkuId: String?,
        payWayId: String?
    ) {
        // The quantity is always 1.
        val product = Product(productId, 1, productSkuId)
        val orderReq = OrderReqEntity(product, payWayId)
        mPresenter.placeOrder(orderReq)
    }

    private fun prePayHook() {
    }

    private fun payHook(token: String?) {
    }

    private fun setupAgreementLinks() {
        // Both agreement links open HtmlWebActivity, which gets its page title and address through
        // the title and url extras.
        binding.choosePayUserTv.setDebouncedClickListener {
            val intent = Intent(this, HtmlWebActivity::class.java).apply {
                putExtra("title", "用户协议")
                putExtra("url", "https://www.site.example/protocol/app/user.html")
            }
            startActivity(intent)
        }

        binding.choosePayPrivacy2Tv.setDebouncedClickListener {
            val intent = Intent(this, HtmlWebActivity::class.java).apply {
                putExtra("title", "隐私政策")
                putExtra("url", "https://www.site.example/protocol/app/privacy.html")
            }
            startActivity(intent)
        }
    }

    /**
     * The context must be an Activity because of the cast. Each record inflates one notice,
     * filling it with phone and type through the buy_vip_notice format string read as HTML and
     * showing desc as the date. Each call appends views to the ones already there, then starts
     * flipping.
     */
    private fun fillNoticeFlipper(
        context: Context,
        flipper: ViewFlipper,
        dataList: ArrayList<OrderRecordEntity>
    ) {
        flipper.apply {
            setInAnimation(context, R.anim.pay_notice_in)
            setOutAnimation(context, R.anim.pay_notice_out)

            for (dto in dataList) {
                val view = (context as Activity).layoutInflater.inflate(
                    R.layout.item_pay_notice,
                    null
                )
                val priceTv = view.findViewById<TextView>(R.id.choosePayPriceTv)!!
                val dateTv = view.findViewById<TextView>(R.id.choosePayDateTv)!!
                val content = String.format(
                    TextChecker.getResString(R.string.buy_vip_notice),
                    dto.phone,
                    dto.type
                )

                priceTv.text = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
                dateTv.text = dto.desc.toString()
                addView(view)
            }
            startFlipping()
        }
    }

    private fun updateSourceEntry() {
        // Start-page entries get the close text leading to MainActivity; all other entries get the
        // close icon with its retention dialog.
        if (fromSource == SOURCE_START) {
            binding.choosePayCloseTv.visibility = View.VISIBLE
            binding.choosePayCloseIv.visibility = View.GONE
            EventTracker.onEvent("vip_page")
        } else {
            binding.choosePayCloseTv.visibility = View.GONE
            binding.choosePayCloseIv.visibility = View.VISIBLE
            EventTracker.onEvent("vip_page")
        }
    }

    private fun trackPageEnter() {
        val params = HashMap<String, String>().apply {
            put("enter_page", getEnterPageName())
        }
    }

    private fun trackBuyClick() {
        val params = HashMap<String, String>().apply {
            put("enter_page", getEnterPageName())
            put("attribution", selectedPayWay?.name.orEmpty())
            put("price", NumberUtils.roundToTwoDecimals(selectedProduct?.sellPrice.orEmpty()))
        }
    }

    private fun trackPayResult(success: Boolean, interfaceName: String, amount: String?) {
        val params = HashMap<String, String>().apply {
            put("enter_page", getEnterPageName())
            put("interface", interfaceName)
            put("attribution", if (success) "成功" else "失败")
            put("price", NumberUtils.roundToTwoDecimals(amount))
        }
    }

    private fun trackPaymentInfo(result: String?) {
        val params = HashMap<String, String>().apply {
            put("enter_page", getEnterPageName())
            put("payment_type", selectedProduct?.productName.orEmpty())
            put("payment_method", selectedPayWay?.name.orEmpty())
        }
    }

    private fun getEnterPageName(): String {
        // Maps fromSource to the analytics page name; any other value gives an empty name.
        return when (fromSource) {
            SOURCE_START -> "start"
            SOURCE_HOME -> "home"
            SOURCE_EFFECT -> "making"
            SOURCE_MINE -> "my"
            else -> ""
        }
    }

    private fun launchPayment(orderInfo: String?, requestCode: Int) {
        // A null orderInfo launches nothing; the request code tells the payment result apart by
        // pay way.
        orderInfo?.let { PayManager.launch(this, it, requestCode) }
    }

    companion object {
        private const val SOURCE_START = 0
        private const val SOURCE_HOME = 1
        private const val SOURCE_EFFECT = 2
        private const val SOURCE_MINE = 3

        /**
         * When no from value is passed, the default is SOURCE_HOME, unlike the SOURCE_START that
         * onCreateFollow falls back to when the extra is missing entirely. For example,
         * createIntent(context) gives from 1, which shows the close icon and reports "home".
         */
        fun createIntent(context: Context?, from: Int = SOURCE_HOME): Intent {
            return Intent(context, ChoosePayActivity::class.java).apply {
                putExtra("from", from)
            }
        }
    }
}
