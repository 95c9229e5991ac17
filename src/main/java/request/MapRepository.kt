/*
 * Issues friend, sid and toast message requests through the shared API service, and reports each
 * to a BaseNetListener. Each method applies ThreadTransformers.transformUpstream and subscribes
 * with a BaseObserver. It then forwards errors, the data field of the RepoEntity, and completion.
 * Nothing is stored between calls.
 */
package request

import androidx.collection.ArrayMap
import app.network.ApiClient
import app.network.PageEntity
import app.network.RepoEntity
import app.util.ThreadTransformers
import com.qb.track.module.base.BaseNetListener
import com.qb.track.module.base.BaseObserver
import model.MessageItem
import entity.FriendEntity
import entity.SidEntity

class MapRepository {

    /**
     * params keys and values go to listFriends as given. The map is not copied or checked here.
     */
    fun fetchFriends(params: ArrayMap<String, Any>, listener: BaseNetListener<PageEntity<FriendEntity>>) {
        ApiClient.instance.apiService.listFriends(params)
            .compose(ThreadTransformers::transformUpstream)
            .subscribe(object : BaseObserver<RepoEntity<PageEntity<FriendEntity>>>() {

                override fun onError(e: Throwable) {
                    super.onError(e)
                    listener.onError()
                }

                // The listener gets the PageEntity wrapper from data, so the caller unpacks the
                // FriendEntity page itself.
                override fun onNext(t: RepoEntity<PageEntity<FriendEntity>>) {
                    listener.onSuccess(t.data)
                }

                override fun onComplete() {
                    listener.onComplete()
                }
            })
    }

    /**
     * params go to getSid as given. The listener receives the SidEntity from the response's data
     * field.
     */
    fun fetchSid(params: ArrayMap<String, Any>, listener: BaseNetListener<SidEntity>) {
        ApiClient.instance.apiService.getSid(params)
            .compose(ThreadTransformers::transformUpstream)
            .subscribe(object : BaseObserver<RepoEntity<SidEntity>>() {

                override fun onError(e: Throwable) {
                    super.onError(e)
                    listener.onError()
                }

                override fun onNext(t: RepoEntity<SidEntity>) {
                    listener.onSuccess(t.data)
                }

                override fun onComplete() {
                    listener.onComplete()
                }
            })
    }

    /**
     * Takes no parameters. onSuccess receives the list of MessageItem held in data.
     */
    fun fetchToastMessages(listener: BaseNetListener<ArrayList<MessageItem>>) {
        ApiClient.instance.apiService.listToastMessages()
            .compose(ThreadTransformers::transformUpstream)
            .subscribe(object : BaseObserver<RepoEntity<ArrayList<MessageItem>>>() {

                override fun onError(e: Throwable) {
                    super.onError(e)
                    listener.onError()
                }

                override fun onNext(t: RepoEntity<ArrayList<MessageItem>>) {
                    listener.onSuccess(t.data)
                }

                override fun onComplete() {
                    listener.onComplete()
                }
            })
    }

    /**
     * The result type is Any, so the listener gets whatever data holds and must cast it or ignore
     * it.
     */
    fun handleToastMessage(params: ArrayMap<String, Any>, listener: BaseNetListener<Any>) {
        ApiClient.instance.apiService.handleToastMessage(params)
            .compose(ThreadTransformers::transformUpstream)
            .subscribe(object : BaseObserver<RepoEntity<Any>>() {

                override fun onError(e: Throwable) {
                    // After the base observer's handling runs, the listener is told of the failure
                    // without the Throwable.
                    super.onError(e)
                    listener.onError()
                }

                override fun onNext(t: RepoEntity<Any>) {
                    listener.onSuccess(t.data)
                }

                override fun onComplete() {
                    // On success, onComplete follows onSuccess. After onError it is not called.
                    listener.onComplete()
                }
            })
    }
}
