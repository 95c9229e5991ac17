/*
 * Loads the app config and the current user for a UserInfoView, with a separate repository for
 * each. Both methods return early without a view and call hideLoading in onComplete without having
 * called showLoading. Config failures go to showError, and user failures go to a callback of their
 * own.
 */
package app.presenter

import com.qb.track.module.base.BaseNetListener
import com.qb.track.module.base.BasePresenter
import com.qb.track.module.home.model.bean.UserEntity

import entity.AppConfigEntity
import request.ConfigRepository
import request.InfoRepository
import v4.UserInfoView

class ProfilePresenter : BasePresenter<UserInfoView>() {

    private val userRepository = InfoRepository()
    private val configRepository = ConfigRepository()

    fun loadAppConfig() {
        if (view == null) return
        // The listener is typed AppConfigEntity?, so a null config is passed to onAppConfigLoaded
        // unchanged.
        configRepository.fetchConfig(object : BaseNetListener<AppConfigEntity?>() {
            override fun onSuccess(entity: AppConfigEntity?) {
                view?.onAppConfigLoaded(entity)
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
        userRepository.fetchInfoUser(object : BaseNetListener<UserEntity?>() {
            override fun onSuccess(entity: UserEntity?) {
                view?.onUserInfoLoaded(entity)
            }

            override fun onFailure(error: String?) {
                // User failures call onUserInfoFailed, not showError, so the view can tell a failed
                // user load from a failed config load.
                view?.onUserInfoFailed()
            }

            override fun onError() {
                view?.onUserInfoFailed()
            }

            override fun onComplete() {
                view?.hideLoading()
            }
        })
    }

    /**
     * Delegates to onDetach from BasePresenter; neither repository is touched here.
     */
    fun release() {
        onDetach()
    }
}
