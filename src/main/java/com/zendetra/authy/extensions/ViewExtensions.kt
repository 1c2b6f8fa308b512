/*
 * Fades a view out or in by animating alpha, by default over 200 ms, with an optional callback
 * after the animation ends.
 */
package com.zendetra.authy.extensions

import android.view.View

fun View.fadOutAnimation(
  duration : Long = 200L,
  visibility : Int = View.INVISIBLE,
  completion: (() -> Unit)? = null) {
  animate().alpha(0f).setDuration(duration).withEndAction{
    // Visibility changes only when the fade finishes.
    this.visibility = visibility
    completion?.let { it() }
  }
}

fun View.fadInAnimation( duration : Long = 200L, completion: (() -> Unit)? = null) {
  alpha = 0f
  this.visibility = View.VISIBLE
  animate().alpha(1f).setDuration( duration).withEndAction{
    completion?.let { it() }
  }
}
