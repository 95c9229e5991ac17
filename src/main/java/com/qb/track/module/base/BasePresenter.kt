package com.qb.track.module.base

/**
 * Holds the screen it reports to. The base screens attach it on create and detach it on destroy,
 * so callbacks that arrive later find no view.
 */
open class BasePresenter<V : BaseView> {
    var view: V? = null
        private set

    fun attachView(view: V) {
        this.view = view
    }

    fun onDetach() {
        view = null
    }
}
