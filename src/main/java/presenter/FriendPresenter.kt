package presenter

import androidx.collection.ArrayMap
import app.network.ApiClient
import app.network.PageEntity
import app.network.RepoEntity
import app.util.ThreadTransformers
import com.qb.track.module.base.BaseNetListener
import com.qb.track.module.base.BaseObserver
import com.qb.track.module.base.BasePresenter
import contract.FriendView
import entity.FriendEntity
import io.reactivex.Observable
import request.MapRepository

/**
 * Changes one relation: its remark (id -1: my own name), whether my location is hidden from the
 * friend, or the friendship itself. Once the backend took the change, the friend list's first page
 * is read again and handed to the screen. A refusal (no data) or a failed call ends in showError.
 */
class FriendPresenter : BasePresenter<FriendView>() {

    fun updateRemark(id: Int, remark: String) {
        val params = ArrayMap<String, Any>()
        params["id"] = id
        params["remark"] = remark
        change(ApiClient.instance.apiService.updateRelationship(params)) { view?.onModifySuccess(it) }
    }

    /** status 2 hides my location and track from the friend, 1 shows them again. */
    fun updateLocusStatus(id: Int, status: Int) {
        val params = ArrayMap<String, Any>()
        params["id"] = id
        params["status"] = status
        change(ApiClient.instance.apiService.updateRelationshipStatus(params)) { view?.onModifySuccess(it) }
    }

    fun removeFriend(id: Int) {
        val params = ArrayMap<String, Any>()
        params["id"] = id
        change(ApiClient.instance.apiService.removeRelationship(params)) { view?.onDeleteSuccess(it) }
    }

    private fun <T> change(request: Observable<RepoEntity<T>>, done: (ArrayList<FriendEntity>) -> Unit) {
        if (view == null) return
        view?.showLoading()
        request.compose(ThreadTransformers::transformUpstream)
            .subscribe(object : BaseObserver<RepoEntity<T>>() {
                override fun onNext(t: RepoEntity<T>) {
                    if (t.data == null) view?.showError() else loadFriends(done)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view?.showError()
                }

                override fun onComplete() {}
            })
    }

    private fun loadFriends(done: (ArrayList<FriendEntity>) -> Unit) {
        val params = ArrayMap<String, Any>()
        params["page"] = 1
        params["size"] = 20
        MapRepository().fetchFriends(params, object : BaseNetListener<PageEntity<FriendEntity>>() {
            override fun onSuccess(entity: PageEntity<FriendEntity>?) {
                val list = entity?.list
                if (list == null) {
                    view?.showError()
                } else {
                    // The screen may close on the answer, so the loading state ends first.
                    view?.hideLoading()
                    done(list)
                }
            }

            override fun onFailure(error: String?) {
                view?.showError()
            }

            override fun onError() {
                view?.showError()
            }

            override fun onComplete() {}
        })
    }
}
