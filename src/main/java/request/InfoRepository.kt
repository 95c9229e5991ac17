/*
 * Fetches app upgrade info and the user's info through the shared API service and reports each to
 * a BaseNetListener.
 */
package request

import app.network.ApiClient
import app.network.RepoEntity
import app.util.ThreadTransformers
import model.VersionInfo
import com.qb.track.module.base.BaseNetListener
import com.qb.track.module.base.BaseObserver
import com.qb.track.module.home.model.bean.UserEntity

class InfoRepository {

    /**
     * The listener is typed on the whole RepoEntity, so it receives the envelope rather than just
     * its data.
     */
    fun fetchUpgradeInfo(listener: BaseNetListener<RepoEntity<VersionInfo>>) {
        ApiClient.instance.apiService.getAppUpgradeInfo()
            .compose(ThreadTransformers::transformUpstream)
            .subscribe(object : BaseObserver<RepoEntity<VersionInfo>>() {

                override fun onError(e: Throwable) {
                    super.onError(e)
                    listener.onError()
                }

                override fun onNext(t: RepoEntity<VersionInfo>) {
                    listener.onSuccess(t)
                }

                // Completion is not forwarded, so this listener hears only onSuccess or onError.
                override fun onComplete() {}
            })
    }

    /**
     * Calls the same getUserInfo endpoint as HomeRepository.fetchUserInfo and handles it the same
     * way.
     */
    fun fetchInfoUser(listener: BaseNetListener<UserEntity>) {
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
}
