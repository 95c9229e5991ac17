/*
 * Loads the upgrade info and the current user for a MainView, and skips the request when no view
 * is attached. Both calls share one InfoRepository. Failures on either path call showError, and
 * onComplete calls hideLoading, though neither method calls showLoading.
 */
package app.presenter

import model.VersionInfo

import com.qb.track.module.base.BaseNetListener
import com.qb.track.module.base.BasePresenter
import com.qb.track.module.home.model.bean.UserEntity

import app.network.RepoEntity
import request.InfoRepository
import contract.MainView

class GroupPresenter : BasePresenter<MainView>() {

    private val repository = InfoRepository()

    fun loadVersionInfo() {
        if (view == null) return
        // Only the data inside the RepoEntity reaches onVersionLoaded, and a null wrapper becomes
        // null through the safe call.
        repository.fetchUpgradeInfo(object : BaseNetListener<RepoEntity<VersionInfo>>() {
            override fun onSuccess(entity: RepoEntity<VersionInfo>?) {
                view?.onVersionLoaded(entity?.data)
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

    fun loadUser() {
        if (view == null) return
        // The listener type is UserEntity?, so a null user is passed to onUserLoaded as is.
        repository.fetchInfoUser(object : BaseNetListener<UserEntity?>() {
            override fun onSuccess(entity: UserEntity?) {
                view?.onUserLoaded(entity)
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
     * Delegates to onDetach from BasePresenter; the repository is not touched here.
     */
    fun release() {
        onDetach()
    }
}
