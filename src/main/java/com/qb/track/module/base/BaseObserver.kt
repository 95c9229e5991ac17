package com.qb.track.module.base

import app.util.Logger
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Subscribes the repositories' calls; a transport error is logged here before the subclass hears of it.
 */
abstract class BaseObserver<T> : Observer<T> {
    override fun onSubscribe(d: Disposable) {}

    override fun onError(e: Throwable) {
        Logger.error("request failed: $e")
    }
}
