package presenter

import androidx.collection.ArrayMap
import app.network.ApiClient
import app.network.RepoEntity
import app.util.ThreadTransformers
import com.qb.track.module.base.BaseObserver
import com.qb.track.module.base.BasePresenter
import contract.LocationContract

class LocationPresenter : BasePresenter<LocationContract>() {

    /**
     * params: the fix (province, city, location, longitude, latitude; null where the fix has none),
     * trackId and openLocationPermission; without a fix only the last two.
     */
    fun uploadLocation(params: ArrayMap<String, Any?>) {
        if (view == null) return
        // The body goes out through Gson with its nulls, so the map's value type does not matter.
        @Suppress("UNCHECKED_CAST")
        ApiClient.instance.apiService.updateUserLocation(params as ArrayMap<String, Any>)
            .compose(ThreadTransformers::transformUpstream)
            .subscribe(object : BaseObserver<RepoEntity<Any>>() {
                override fun onNext(t: RepoEntity<Any>) {
                    view?.onReportSuccess(t.data)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view?.showError()
                }

                override fun onComplete() {
                    view?.hideLoading()
                }
            })
    }
}
