package presenter

import androidx.collection.ArrayMap
import app.network.ApiClient
import app.network.PageEntity
import app.network.RepoEntity
import app.util.MmkvStore
import app.util.ThreadTransformers
import com.qb.track.module.base.BaseNetListener
import com.qb.track.module.base.BaseObserver
import com.qb.track.module.base.BasePresenter
import com.qb.track.module.home.model.bean.UserEntity
import contract.MessageView
import data.ContactRepository
import event.RefreshEvent
import model.MessageItem
import org.greenrobot.eventbus.EventBus
import request.InfoRepository
import user.UserHolder

class MessagePresenter : BasePresenter<MessageView>() {

    private val contactRepository = ContactRepository()
    private val userRepository = InfoRepository()

    /** params: page and size. An empty page also reports onEmpty. */
    fun getMessageList(params: ArrayMap<String, Any>) {
        if (view == null) return
        ApiClient.instance.apiService.listRelationshipMessages(params)
            .compose(ThreadTransformers::transformUpstream)
            .subscribe(object : BaseObserver<RepoEntity<PageEntity<MessageItem>>>() {
                override fun onNext(t: RepoEntity<PageEntity<MessageItem>>) {
                    view?.showMessages(t.data)
                    if (t.data?.list.isNullOrEmpty()) view?.onEmpty()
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

    /** params: id (a friend request to me) and status (1 agree, 2 refuse). */
    fun updateStatus(params: ArrayMap<String, Any>) {
        if (view == null) return
        view?.showLoading()
        contactRepository.submit(params, object : BaseNetListener<Any>() {
            override fun onSuccess(entity: Any?) {
                view?.onActionSuccess(entity)
            }

            override fun onFailure(error: String?) {
                view?.showError()
            }

            override fun onError() {
                view?.showError()
            }

            override fun onComplete() {
                view?.hideLoading()
            }
        })
    }

    /**
     * The backend counts the messages read once it listed them, so the user is read again (its
     * unread count with it), kept, and announced to the screens that show the count.
     */
    fun clearUnreadMessages() {
        userRepository.fetchInfoUser(object : BaseNetListener<UserEntity>() {
            override fun onSuccess(entity: UserEntity?) {
                if (entity == null) return
                UserHolder.user = entity
                MmkvStore.putParcelable("USER", entity)
                EventBus.getDefault().post(RefreshEvent())
            }

            override fun onFailure(error: String?) {}
            override fun onError() {}
            override fun onComplete() {}
        })
    }
}
