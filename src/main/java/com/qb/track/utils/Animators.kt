package com.qb.track.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Animations bound to a lifecycle, so they stop with their screen.
 */
object Animators {

    /**
     * A call-to-action pulse: the button grows to 1.1 and back, over and over, until the lifecycle
     * is destroyed.
     */
    fun startButtonAnim(lifecycle: Lifecycle, view: View) {
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f, 1f)
        )
        animator.duration = 1000
        animator.repeatCount = ValueAnimator.INFINITE
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) animator.cancel()
        })
        animator.start()
    }

    /** Starts the animator and cancels it when the lifecycle is destroyed. */
    fun play(lifecycle: Lifecycle, animator: Animator) {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) animator.cancel()
        })
        animator.start()
    }
}
