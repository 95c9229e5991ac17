/*
 * Fetches products, the user's info and order records, and places orders, each through the shared
 * API service. Every method follows one pattern: apply ThreadTransformers.transformUpstream,
 * subscribe with a BaseObserver, run its error handling before telling the listener, and hand the
 * listener the data field of the RepoEntity envelope. No state is kept between calls, so the
 * methods can be called in any order.
 */
package request

import app.network.ApiClient
import app.network.RepoEntity
import app.util.ThreadTransformers
import com.qb.track.module.base.BaseNetListener
import com.qb.track.module.base.BaseObserver
import com.qb.track.module.home.model.bean.UserEntity
import entity.ProductListEntity
import entity.PlaceOrderEntity
import entity.OrderRecordEntity
import entity.OrderReqEntity

class HomeRepository {

    /**
     * Takes no parameters. The listener receives the ProductListEntity unwrapped from the
     * response.
     */
    fun fetchProducts(listener: BaseNetListener<ProductListEntity>) {
        ApiClient.instance.apiService.listProducts()
            .compose(ThreadTransformers::transformUpstream)
            .subscribe(object : BaseObserver<RepoEntity<ProductListEntity>>() {

                override fun onError(e: Throwable) {
                    super.onError(e)
                    listener.onError()
                }

                override fun onNext(t: RepoEntity<ProductListEntity>) {
                    listener.onSuccess(t.data)
                }

                override fun onComplete() {
                    listener.onComplete()
                }
            })
    }

    /**
     * Uses the same getUserInfo endpoint as InfoRepository.fetchInfoUser, with identical callback
     * handling.
     */
    fun fetchUserInfo(listener: BaseNetListener<UserEntity>) {
        ApiClient.instance.apiService.getUserInfo()
            .compose(ThreadTransformers::transformUpstream)
            .subscribe(object : BaseObserver<RepoEntity<UserEntity>>() {

                override fun onError(e: Throwable) {
                    super.onError(e)
                    listener.onError()
                }

                override fun onNext(t: RepoEntity<UserEntity>) {
                    listener.onSuccess(t.data)
                }

                override fun onComplete() {
                    listener.onComplete()
                }
            })
    }

    /**
     * The list passed to onSuccess is the same object held inside the envelope.
     */
    fun fetchOrderRecords(listener: BaseNetListener<ArrayList<OrderRecordEntity>>) {
        ApiClient.instance.apiService.listOrderRecords()
            .compose(ThreadTransformers::transformUpstream)
            .subscribe(object : BaseObserver<RepoEntity<ArrayList<OrderRecordEntity>>>() {

                override fun onError(e: Throwable) {
                    super.onError(e)
                    listener.onError()
                }

                override fun onNext(t: RepoEntity<ArrayList<OrderRecordEntity>>) {
                    listener.onSuccess(t.data)
                }

                override fun onComplete() {
                    listener.onComplete()
                }
            })
    }

    /**
     * params is handed to placeOrder as given. It is not copied or checked here.
     */
    fun placeOrder(params: OrderReqEntity, listener: BaseNetListener<PlaceOrderEntity>) {
        ApiClient.instance.apiService.placeOrder(params)
            .compose(ThreadTransformers::transformUpstream)
            .subscribe(object : BaseObserver<RepoEntity<PlaceOrderEntity>>() {

                override fun onError(e: Throwable) {
                    // onError carries no Throwable, so any detail about the failure stays inside
                    // the base observer.
                    super.onError(e)
                    listener.onError()
                }

                override fun onNext(t: RepoEntity<PlaceOrderEntity>) {
                    // On success the listener gets the PlaceOrderEntity from data, followed by
                    // onComplete.
                    listener.onSuccess(t.data)
                }

                override fun onComplete() {
                    listener.onComplete()
                }
            })
    }
}
