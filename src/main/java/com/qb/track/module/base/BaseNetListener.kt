package com.qb.track.module.base

/**
 * A repository's answer to its presenter: the data, a refusal, a transport error, and the end.
 */
abstract class BaseNetListener<in T> {
    abstract fun onSuccess(entity: T?)
    abstract fun onFailure(error: String?)
    abstract fun onError()
    abstract fun onComplete()
}
