package presenter

import androidx.collection.ArrayMap
import app.network.PageEntity
import app.network.RepoEntity
import com.qb.track.module.base.BaseNetListener
import com.qb.track.module.base.BasePresenter
import contract.FriendSettingsView
import entity.FriendEntity
import model.VersionInfo
import request.InfoRepository
import request.MapRepository

/**
 * The settings screens' presenter: the newest release (about, upgrade) and the friend list page.
 */
class FriendSettingsPresenter : BasePresenter<FriendSettingsView>() {

    fun checkVersion() {
        InfoRepository().fetchUpgradeInfo(object : BaseNetListener<RepoEntity<VersionInfo>>() {
            override fun onSuccess(entity: RepoEntity<VersionInfo>?) {
                view?.showVersionInfo(entity?.data)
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

    fun loadFriendList(page: Int, size: Int) {
        val params = ArrayMap<String, Any>()
        params["page"] = page
        params["size"] = size
        MapRepository().fetchFriends(params, object : BaseNetListener<PageEntity<FriendEntity>>() {
            override fun onSuccess(entity: PageEntity<FriendEntity>?) {
                view?.showFriends(entity?.list)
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
}
