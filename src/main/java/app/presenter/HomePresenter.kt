/*
 * Fetches order records, the product list and user info, and places orders, all through one shared
 * HomeRepository. Every method returns early when no view is attached. Otherwise the response goes
 * to one view callback, and onComplete asks the view to hide loading. Only loadOrderRecords skips
 * showLoading, and only loadProducts reports failures through onPayFailed instead of showError.
 */
package app.presenter

import com.qb.track.module.base.BaseNetListener
import com.qb.track.module.base.BasePresenter
import com.qb.track.module.home.model.bean.UserEntity
import entity.ProductListEntity
import entity.OrderRecordEntity
import entity.OrderReqEntity
import entity.PlaceOrderEntity
import request.HomeRepository
import contract.ChoosePayView

class HomePresenter : BasePresenter<ChoosePayView>() {

    private val repository = HomeRepository()

    fun loadOrderRecords() {
        if (view == null) {
            return
        }
        // The list, null included, goes to onNoticeList. The view was never told it was loading,
        // yet hideLoading is still called.
        repository.fetchOrderRecords(object : BaseNetListener<ArrayList<OrderRecordEntity>>() {
            override fun onSuccess(entity: ArrayList<OrderRecordEntity>?) {
                view?.onNoticeList(entity)
            }

            override fun onFailure(error: String?) {
                view?.showError()
            }

            override fun onError() {
                view?.showError()
            }

            override fun onComplete() {
                view?.hideLoading()
            }
        })
    }

    fun placeOrder(params: OrderReqEntity) {
        if (view == null) {
            return
        }
        // showLoading is called before the request, so the hideLoading in onComplete closes it.
        view?.showLoading()
        // The request object is handed to the repository as is, and a null detail reaches
        // onPayOrder unchanged.
        repository.placeOrder(params, object : BaseNetListener<PlaceOrderEntity>() {
            override fun onSuccess(entity: PlaceOrderEntity?) {
                view?.onPayOrder(entity)
            }

            override fun onFailure(error: String?) {
                view?.showError()
            }

            override fun onError() {
                view?.showError()
            }

            override fun onComplete() {
                view?.hideLoading()
            }
        })
    }

    fun loadProducts() {
        if (view == null) {
            return
        }
        view?.showLoading()
        repository.fetchProducts(object : BaseNetListener<ProductListEntity>() {
            override fun onSuccess(entity: ProductListEntity?) {
                view?.onProductList(entity)
            }

            // A product-list failure is reported as a failed payment (tracked, loading dialog hidden),
            // not the error state used by the other requests.
            override fun onFailure(error: String?) {
                // Both onFailure and onError end here, and the error text is not passed on.
                view?.onPayFailed()
            }

            override fun onError() {
                view?.onPayFailed()
            }

            override fun onComplete() {
                view?.hideLoading()
            }
        })
    }

    fun loadUserInfo() {
        if (view == null) {
            return
        }
        view?.showLoading()
        // Same flow as placeOrder: loading is shown first, the possibly null user goes to
        // onUserInfoLoaded, and both failure paths call showError.
        repository.fetchUserInfo(object : BaseNetListener<UserEntity>() {
            override fun onSuccess(entity: UserEntity?) {
                view?.onUserInfoLoaded(entity)
            }

            override fun onFailure(error: String?) {
                view?.showError()
            }

            override fun onError() {
                view?.showError()
            }

            override fun onComplete() {
                view?.hideLoading()
            }
        })
    }
}
