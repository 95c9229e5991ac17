/*
 * Supplies an RxJava transformer that subscribes the upstream on the io scheduler and delivers its
 * items on the Android main thread.
 */
package app.util

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object ThreadTransformers {

    /**
     * 为上游统一指定调度器的Transformer.
     */
    fun <T> getTransformer(): ObservableTransformer<T, T> {
        // A new transformer is built per call; apply it with compose, and operators chained after
        // it run on the main thread.
        return ObservableTransformer<T, T> { upstream ->
            upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * The same schedulers, for compose(ThreadTransformers::transformUpstream).
     */
    fun <T> transformUpstream(upstream: Observable<T>): ObservableSource<T> = getTransformer<T>().apply(upstream)
}
