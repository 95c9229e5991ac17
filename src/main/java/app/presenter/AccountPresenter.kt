package app.presenter

import androidx.collection.ArrayMap

import com.qb.track.module.base.BaseNetListener
import com.qb.track.module.base.BasePresenter
import com.qb.track.module.home.model.bean.UserEntity

import request.AccountRepository
import contract.LoginView

class AccountPresenter : BasePresenter<LoginView>() {

    private val repository = AccountRepository()

    fun sendCode(params: ArrayMap<String, Any>) {
        if (view == null) return
        view?.showLoading()
        // The result is a nullable Boolean, so onSendCodeSuccess must handle null as well as true
        // and false.
        repository.sendCode(params, object : BaseNetListener<Boolean>() {
            override fun onSuccess(entity: Boolean?) {
                view?.onSendCodeSuccess(entity)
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
     * Logs in through the repository with the given params.
     */
    fun login(params: ArrayMap<String, Any>) {
        if (view == null) return
        view?.showLoading()
        repository.login(params, object : BaseNetListener<UserEntity>() {
            override fun onSuccess(entity: UserEntity?) {
                view?.onLoginSuccess(entity)
            }

            override fun onFailure(error: String?) {
                view?.onLoginFail()
            }

            // onError hides the spinner itself before reporting the failed login, while onFailure
            // leaves that to onComplete.
            override fun onError() {
                view?.hideLoading()
                view?.onLoginFail()
            }

            override fun onComplete() {
                view?.hideLoading()
            }
        })
    }
}
