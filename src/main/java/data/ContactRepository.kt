/*
 * Sends the answer through ApiClient and passes the outcome to the listener. On success it gets
 * the response's data, on a transport error it gets onError after logging, and on normal
 * completion it gets onComplete.
 */
package data

import androidx.collection.ArrayMap
import app.network.ApiClient
import app.network.RepoEntity
import app.util.ThreadTransformers
import com.qb.track.module.base.BaseNetListener
import com.qb.track.module.base.BaseObserver

/**
 * Answers a friend request: params carry the request's id and status (1 agree, 2 deny).
 */
class ContactRepository {

    fun submit(params: ArrayMap<String, Any>, listener: BaseNetListener<Any>) {
        ApiClient.instance.apiService.handleRelationshipApply(params)
            .compose(ThreadTransformers::transformUpstream)
            .subscribe(object : BaseObserver<RepoEntity<Any?>>() {

                override fun onError(e: Throwable) {
                    // super logs the throwable before the listener hears of it.
                    super.onError(e)
                    listener.onError()
                }

                // Only t.data reaches the listener. The listener's onFailure is not called
                // anywhere on this path.
                override fun onNext(t: RepoEntity<Any?>) {
                    listener.onSuccess(t.data)
                }

                // Under RxJava's contract onComplete does not follow onError, so after a transport
                // error the listener never gets onComplete.
                override fun onComplete() {
                    listener.onComplete()
                }
            })
    }
}
