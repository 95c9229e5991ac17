package presenter

import androidx.collection.ArrayMap
import app.network.ApiClient
import app.network.RepoEntity
import app.util.ThreadTransformers
import com.qb.track.module.base.BaseObserver
import com.qb.track.module.base.BasePresenter
import contract.FeedbackView

/** Sends the feedback form ({contact, content, tag}) to common/feedback. */
class FeedbackPresenter : BasePresenter<FeedbackView>() {

    fun submitFeedback(params: ArrayMap<String, Any>) {
        view?.showLoading()
        ApiClient.instance.apiService.submitFeedback(params)
            .compose(ThreadTransformers::transformUpstream)
            .subscribe(object : BaseObserver<RepoEntity<Any>>() {
                override fun onNext(t: RepoEntity<Any>) {
                    view?.onSubmitSuccess(t.data)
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
