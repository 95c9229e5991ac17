package com.qb.track.module.base

/**
 * What every screen offers its presenter: a busy state and an error state.
 */
interface BaseView {
    fun showLoading()
    fun hideLoading()
    fun showError()
}
