/*
 * Claims a temporary membership and, on a grant, refreshes the signed-in user. The claim's
 * observer either shows the backend's refusal or hands off to reloadUser. reloadUser stores the
 * fetched user in UserHolder and in MmkvStore under USER, posts a RefreshEvent and calls
 * takeVIPSuccess. The host's loading indicator stays up across both requests and is hidden by the
 * callback that ends the flow.
 */
package app.util

import app.network.ApiClient
import app.network.RepoEntity
import com.qb.track.module.base.BaseNetListener
import com.qb.track.module.base.BaseObserver
import com.qb.track.module.home.model.bean.UserEntity
import contract.VipView
import event.RefreshEvent
import org.greenrobot.eventbus.EventBus
import request.InfoRepository
import toast.ToastUtils
import user.UserHolder

object VipManager {

    /**
     * Claims the temporary membership for the signed-in user. The backend decides: a refusal (no
     * data) shows its reason and changes nothing; a grant reads the user again, keeps it, announces
     * it and tells the host.
     */
    fun receiveTempMember(host: VipView) {
        host.showLoading()
        ApiClient.instance.apiService.getTemporaryMember()
            .compose(ThreadTransformers::transformUpstream)
            .subscribe(object : BaseObserver<RepoEntity<Any>>() {
                override fun onNext(t: RepoEntity<Any>) {
                    if (t.data == null) {
                        host.hideLoading()
                        ToastUtils.show(t.errorMessage)
                    } else {
                        // Loading is not hidden here; reloadUser's callbacks take it down.
                        reloadUser(host)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    host.hideLoading()
                    host.showError()
                }

                // Nothing to do on completion: onNext and onError each hide the loading
                // themselves.
                override fun onComplete() {}
            })
    }

    private fun reloadUser(host: VipView) {
        InfoRepository().fetchInfoUser(object : BaseNetListener<UserEntity>() {
            override fun onSuccess(entity: UserEntity?) {
                // A null user leaves the stored user unchanged and tells the host nothing; hiding
                // the loading is left to onComplete.
                if (entity == null) return
                // The user is kept in memory and on disk before the event and the host call, so
                // anything they trigger reads the fetched user.
                UserHolder.user = entity
                MmkvStore.putParcelable("USER", entity)
                EventBus.getDefault().post(RefreshEvent())
                host.takeVIPSuccess()
            }

            override fun onFailure(error: String?) {
                host.hideLoading()
                host.showError()
            }

            override fun onError() {
                host.hideLoading()
                host.showError()
            }

            override fun onComplete() {
                host.hideLoading()
            }
        })
    }
}
