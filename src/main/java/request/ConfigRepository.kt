/*
 * Loads the app configuration through the shared API service and reports it to a BaseNetListener.
 */
package request

import app.network.ApiClient
import app.network.RepoEntity
import app.util.ThreadTransformers
import com.qb.track.module.base.BaseNetListener
import com.qb.track.module.base.BaseObserver
import entity.AppConfigEntity

class ConfigRepository {

    fun fetchConfig(listener: BaseNetListener<AppConfigEntity>) {
        ApiClient.instance.apiService.loadAppConfig()
            .compose(ThreadTransformers::transformUpstream)
            .subscribe(object : BaseObserver<RepoEntity<AppConfigEntity>>() {

                override fun onError(e: Throwable) {
                    super.onError(e)
                    listener.onError()
                }

                // On success the listener gets onSuccess with the envelope's data field, then
                // onComplete. On error it gets only onError.
                override fun onNext(t: RepoEntity<AppConfigEntity>) {
                    listener.onSuccess(t.data)
                }

                override fun onComplete() {
                    listener.onComplete()
                }
            })
    }
}
