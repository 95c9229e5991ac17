package presenter

import app.network.ApiClient
import app.network.RepoEntity
import app.util.ThreadTransformers
import com.qb.track.module.base.BaseObserver
import com.qb.track.module.base.BasePresenter
import contract.QuestionView
import model.QuestionEntity

/** The FAQ from config/question/list. */
class QuestionPresenter : BasePresenter<QuestionView>() {

    fun loadQuestions() {
        view?.showLoading()
        ApiClient.instance.apiService.listQuestions()
            .compose(ThreadTransformers::transformUpstream)
            .subscribe(object : BaseObserver<RepoEntity<ArrayList<QuestionEntity>>>() {
                override fun onNext(t: RepoEntity<ArrayList<QuestionEntity>>) {
                    view?.showQuestions(t.data)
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
