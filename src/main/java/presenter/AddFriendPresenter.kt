package presenter

import androidx.collection.ArrayMap
import app.network.ApiClient
import app.network.RepoEntity
import app.util.ThreadTransformers
import com.qb.track.module.base.BaseObserver
import com.qb.track.module.base.BasePresenter
import contract.AddFriendView
import model.RelationApplyEntity

class AddFriendPresenter : BasePresenter<AddFriendView>() {

    /**
     * params: phone and relation (1-based, as the relation grid numbers them). The outcome's type
     * tells the screen what happened: 1 sent, 2 the phone never signed up, else the message says why.
     */
    fun addFriend(params: ArrayMap<String, Any>) {
        if (view == null) return
        view?.showLoading()
        ApiClient.instance.apiService.applyRelationship(params)
            .compose(ThreadTransformers::transformUpstream)
            .subscribe(object : BaseObserver<RepoEntity<RelationApplyEntity?>>() {
                override fun onNext(t: RepoEntity<RelationApplyEntity?>) {
                    view?.handleResult(t.data)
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
