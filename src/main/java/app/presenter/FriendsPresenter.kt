/*
 * Wraps friend-related network calls for a FriendsView. Each public method returns at once when no
 * view is attached. Otherwise it starts one repository request whose callback passes the result to
 * the matching view method, calls showError or hideLoading on failure, and calls hideLoading in
 * onComplete. The view is read again through a safe call inside every callback, so if it is null
 * when a response arrives, the call is skipped. release hands teardown to the base class through
 * onDetach.
 */
package app.presenter

import android.util.Log

import androidx.collection.ArrayMap

import com.qb.track.module.base.BaseNetListener
import com.qb.track.module.base.BasePresenter

import app.network.PageEntity
import data.ContactRepository
import model.MessageItem
import entity.FriendEntity
import entity.SidEntity
import request.MapRepository
import contract.FriendsView

/**
 * Relation applies are handled through contactRepository; the friend list, the sid and the toast
 * messages (listed and handled) go through friendRepository.
 */
class FriendsPresenter : BasePresenter<FriendsView>() {

    private val friendRepository = MapRepository()
    private val contactRepository = ContactRepository()

    /**
     * No showLoading here, yet onComplete still calls hideLoading. A failure logs under the applog
     * tag before showError, and a null page is passed to onFriendsLoaded unchanged.
     */
    fun loadFriends(params: ArrayMap<String, Any>) {
        if (view == null) return
        friendRepository.fetchFriends(params, object : BaseNetListener<PageEntity<FriendEntity>>() {
            override fun onSuccess(entity: PageEntity<FriendEntity>?) {
                view?.onFriendsLoaded(entity)
            }
            override fun onFailure(error: String?) {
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

    fun loadSid(params: ArrayMap<String, Any>) {
        if (view == null) return
        // The sid result, null included, goes straight to onSidLoaded, and both failure paths show
        // the same error.
        friendRepository.fetchSid(params, object : BaseNetListener<SidEntity>() {
            override fun onSuccess(entity: SidEntity?) {
                view?.onSidLoaded(entity)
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
     * Unlike the other loaders, this takes no params; the whole list, possibly null, goes to
     * showNotices.
     */
    fun loadToastMessages() {
        if (view == null) return
        friendRepository.fetchToastMessages(object : BaseNetListener<ArrayList<MessageItem>>() {
            override fun onSuccess(entity: ArrayList<MessageItem>?) {
                view?.showNotices(entity)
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
     * A success result of any type is handed to onRefreshRequested without inspection, and the
     * error string from onFailure is dropped.
     */
    fun handleRelationApply(params: ArrayMap<String, Any>) {
        if (view == null) return
        // Only handleRelationApply and handleToastMessage call showLoading before their request.
        view?.showLoading()
        contactRepository.submit(params, object : BaseNetListener<Any>() {
            override fun onSuccess(entity: Any?) {
                view?.onRefreshRequested(entity)
            }
            override fun onFailure(error: String?) {
                // On failure these two calls have the view hide its loading state instead of showing an
                // error.
                view?.hideLoading()
            }
            override fun onError() {
                view?.hideLoading()
            }
            override fun onComplete() {
                view?.hideLoading()
            }
        })
    }

    /**
     * Same shape as handleRelationApply, but it goes through friendRepository and sends the result
     * to onResultReceived.
     */
    fun handleToastMessage(params: ArrayMap<String, Any>) {
        if (view == null) return
        view?.showLoading()
        friendRepository.handleToastMessage(params, object : BaseNetListener<Any>() {
            override fun onSuccess(entity: Any?) {
                view?.onResultReceived(entity)
            }
            override fun onFailure(error: String?) {
                view?.hideLoading()
            }
            override fun onError() {
                view?.hideLoading()
            }
            override fun onComplete() {
                view?.hideLoading()
            }
        })
    }

    /**
     * Delegates to onDetach from BasePresenter; nothing else is cleared here.
     */
    fun release() {
        onDetach()
    }
}
