package app.presenter

import androidx.collection.ArrayMap

import com.qb.track.module.base.BaseNetListener
import com.qb.track.module.base.BasePresenter
import com.qb.track.module.home.model.bean.UserEntity

import request.AccountRepository
import contract.LoginView

class AccountPresenter : BasePresenter<LoginView>() {

    private val repository = AccountRepository()

    fun checkStatus(params: ArrayMap<String, Any>) {
        if (view == null) return
        view?.showLoading()
        // The result is a nullable Boolean, so showCheckResult must handle null as well as true
        // and false.
        repository.checkAccount(params, object : BaseNetListener<Boolean>() {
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
     * The profile is read through fetchAccountUser with the given params.
     */
    fun updateProfile(params: ArrayMap<String, Any>) {
        if (view == null) return
        view?.showLoading()
        repository.fetchAccountUser(params, object : BaseNetListener<UserEntity>() {
            override fun onSuccess(entity: UserEntity?) {
                view?.onLoginSuccess(entity)
            }

            override fun onFailure(error: String?) {
                view?.onLoginFail()
            }

            // onError hides the spinner itself before showing the profile error, while onFailure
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
