/*
 * Runs when the header fade-in started by PlaceLoadCallback ends: it loads the fade_out animation
 * through the callback's host activity and attaches it to top as that view's animation.
 */
package com.belreto.en.QBitsToDo.placestpv

import android.view.animation.Animation
import android.view.animation.AnimationUtils

import com.belreto.qbitsapp.todo.monarchleaders.R

class FadeOutAnimationListener internal constructor(private val presenter: PlaceLoadCallback) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation) {
        val animationOut = AnimationUtils.loadAnimation(presenter.host.activity, R.anim.fade_out)
        presenter.host.activity.top!!.animation = animationOut
    }

    override fun onAnimationRepeat(animation: Animation) {

    }

    override fun onAnimationStart(animation: Animation) {

    }
}
