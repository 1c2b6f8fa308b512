/*
 * Shakes the view sideways through shrinking offsets of 50, 30, 20 and 5 pixels back to rest, over
 * the given duration (500 ms by default).
 */
package com.zendetra.authy.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

@JvmOverloads
fun View.vibrateAnimationOnXAxis(duration: Long = 500L) {
    val animatorSet = AnimatorSet()
    val anim = ObjectAnimator.ofFloat(this, "translationX", -50f, 50f, -30f, 30f, -20f, 20f, -5f, 5f, 0f)
    anim.duration = duration
    animatorSet.playTogether(anim)
    animatorSet.start()
}
