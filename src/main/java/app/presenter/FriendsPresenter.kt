package app.presenter

import android.util.Log

import androidx.collection.ArrayMap

import com.qb.track.module.base.BaseNetListener
import com.qb.track.module.base.BasePresenter

import app.network.PageEntity
import data.ContactRepository
import model.MessageItem
import entity.FriendEntity
import entity.FriendRequestEntity
import request.MapRepository
import ui.FriendsView

/**
 * Friend data goes through contactRepository, and the list, request, contact and status calls go
 * through friendRepository.
 */
class FriendsPresenter : BasePresenter<FriendsView>() {

    private val friendRepository = MapRepository()
    private val contactRepository = ContactRepository()

    fun loadFriends(params: ArrayMap<String, Any>) {
        if (view == null) return
        // The caller's params map is passed straight to the repository.
        friendRepository.fetchMapResult(params, object : BaseNetListener<PageEntity<FriendEntity>>() {
            override fun onSuccess(entity: PageEntity<FriendEntity>?) {
                view?.showFriends(entity)
            }
            override fun onFailure(error: String?) {
                // Only loadFriends logs failures, with the tag "applog" and the error text.
                Log.i("applog", "friends onFailure $error")
                view?.showError()
            }
            override fun onError() {
                Log.i("applog", "friends onError")
                view?.showError()
            }
            override fun onComplete() {
                view?.hideLoading()
            }
        })
    }

    fun loadRequests(params: ArrayMap<String, Any>) {
        if (view == null) return
        friendRepository.fetchMapDetail(params, object : BaseNetListener<FriendRequestEntity>() {
            override fun onSuccess(entity: FriendRequestEntity?) {
                view?.showRequests(entity)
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

    fun loadContacts() {
        if (view == null) return
        friendRepository.fetchMapList(object : BaseNetListener<ArrayList<MessageItem>>() {
            override fun onSuccess(entity: ArrayList<MessageItem>?) {
                view?.showContacts(entity)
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

    fun loadFriendData(params: ArrayMap<String, Any>) {
        if (view == null) return
        // Only loadFriendData and loadFriendStatus call showLoading before their request.
        view?.showLoading()
        contactRepository.submit(params, object : BaseNetListener<Any>() {
            override fun onSuccess(entity: Any?) {
                view?.showFriendData(entity)
            }
            override fun onFailure(error: String?) {
                // On failure these two calls have the view release itself instead of showing an
                // error.
                view?.release()
            }
            override fun onError() {
                view?.release()
            }
            override fun onComplete() {
                view?.hideLoading()
            }
        })
    }

    fun loadFriendStatus(params: ArrayMap<String, Any>) {
        if (view == null) return
        view?.showLoading()
        friendRepository.fetchMapAny(params, object : BaseNetListener<Any>() {
            override fun onSuccess(entity: Any?) {
                view?.showFriendStatus(entity)
            }
            override fun onFailure(error: String?) {
                view?.release()
            }
            override fun onError() {
                view?.release()
            }
            override fun onComplete() {
                view?.hideLoading()
            }
        })
    }

    /**
     * Detaches the view through onDetach, so later callbacks find no view to update.
     */
    fun release() {
        onDetach()
    }
}
