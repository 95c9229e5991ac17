/*
 * Sends two account requests, a code send and a login, through the shared API service and passes
 * each outcome to a BaseNetListener. Each request runs through
 * ThreadTransformers.transformUpstream before subscribing. The observer then forwards the failure,
 * the response payload and completion to the listener.
 */
package request

import androidx.collection.ArrayMap
import app.network.ApiClient
import app.network.RepoEntity
import app.util.ThreadTransformers
import com.qb.track.module.base.BaseNetListener
import com.qb.track.module.base.BaseObserver
import com.qb.track.module.home.model.bean.UserEntity

class AccountRepository {

    /**
     * params go to sendUserCode as given. The listener receives the Boolean from the response's
     * data field.
     */
    fun sendCode(params: ArrayMap<String, Any>, listener: BaseNetListener<Boolean>) {
        ApiClient.instance.apiService.sendUserCode(params)
            .compose(ThreadTransformers::transformUpstream)
            .subscribe(object : BaseObserver<RepoEntity<Boolean>>() {

                override fun onError(e: Throwable) {
                    // The base observer's error handling runs first. The listener then learns of
                    // the failure, but without the Throwable.
                    super.onError(e)
                    listener.onError()
                }

                override fun onNext(t: RepoEntity<Boolean>) {
                    listener.onSuccess(t.data)
                }

                override fun onComplete() {
                    listener.onComplete()
                }
            })
    }

    /**
     * Signs in through user/login, which yields the same UserEntity type as userInfo.
     */
    fun login(params: ArrayMap<String, Any>, listener: BaseNetListener<UserEntity>) {
        ApiClient.instance.apiService.login(params)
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
