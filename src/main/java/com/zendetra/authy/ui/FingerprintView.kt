/*
 * Fingerprint image view that plays one of four animated vector drawables over a coloured circle
 * background. Construction loads all four drawables, sets the background with the default circle
 * colour and starts the intro animation. Assigning state swaps in the matching drawable, moves
 * animationCallback onto it and starts it. It also fades the background from the last colour to
 * the state's colour; circleColor records that last colour so each fade starts where the previous
 * one ended.
 */
package com.zendetra.authy.ui

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.zendetra.authy.R

class FingerprintView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private lateinit var fingerprintToCross: AnimatedVectorDrawableCompat
    private lateinit var fingerprintToTick: AnimatedVectorDrawableCompat
    private lateinit var scanFingerprint: AnimatedVectorDrawableCompat
    private lateinit var showFingerprint: AnimatedVectorDrawableCompat
    private var circleColor: Int = 0
    private val argbEvaluator = ArgbEvaluator()

    var animationCallback: Animatable2Compat.AnimationCallback? = null
    /**
     * The default is assigned without running the setter, so a new view shows the intro drawable,
     * not the scan one. Every assignment, even of the current state, restarts the animation.
     */
    var state: STATE = STATE.SCAN
        set(state) {
            unregisterCallbacks()
            when (state) {
                STATE.ERROR ->
                    setFingerprintDrawable(fingerprintToCross, ContextCompat.getColor(context, R.color.circle_error))
                STATE.SCAN ->
                    setFingerprintDrawable(scanFingerprint, ContextCompat.getColor(context, R.color.circle_default))
                STATE.SUCCESS -> {
                    setFingerprintDrawable(fingerprintToTick, ContextCompat.getColor(context, R.color.circle_success))
                }
            }
            field = state
        }

    enum class STATE {
        SCAN, SUCCESS, ERROR
    }

    init {
        // Must run first: the lateinit drawables are read right after, and an unset one would
        // throw.
        initAnimatedDrawables(context)
        initBackground(context)
        setImageDrawable(showFingerprint)
        showFingerprint.start()
    }

    private fun initAnimatedDrawables(context: Context) {
        // The !! throws if a drawable resource cannot be created.
        showFingerprint = AnimatedVectorDrawableCompat.create(context, R.drawable.show_fingerprint)!!
        scanFingerprint = AnimatedVectorDrawableCompat.create(context, R.drawable.scan_fingerprint)!!
        fingerprintToTick = AnimatedVectorDrawableCompat.create(context, R.drawable.fingerprint_to_tick)!!
        fingerprintToCross = AnimatedVectorDrawableCompat.create(context, R.drawable.fingerprint_to_cross)!!
    }

    private fun initBackground(context: Context) {
        setBackgroundResource(R.drawable.fingerprint_background)
        circleColor = ContextCompat.getColor(context, R.color.circle_default)
    }

    private fun unregisterCallbacks() {
        // Only the callback stored now is removed, so one replaced earlier stays registered on
        // whichever drawable it was added to.
        animationCallback?.let {
            showFingerprint.unregisterAnimationCallback(it)
            scanFingerprint.unregisterAnimationCallback(it)
            fingerprintToTick.unregisterAnimationCallback(it)
            fingerprintToCross.unregisterAnimationCallback(it)
        }
    }

    private fun setFingerprintDrawable(drawable: AnimatedVectorDrawableCompat, circleColor: Int) {
        setImageDrawable(drawable)

        animationCallback?.let { drawable.registerAnimationCallback(it) }
        drawable.start()

        animateAndSetBackgroundColor(circleColor)
    }

    private fun animateAndSetBackgroundColor(color: Int) {
        // ObjectAnimator calls setColor on the background drawable by reflection, and
        // ArgbEvaluator blends the channels, for example from circle_default to circle_error after
        // an ERROR state.
        objectAnimatorofArgb(background, "color", circleColor, color).start()
        circleColor = color
    }

    private fun objectAnimatorofArgb(target: Any, propertyName: String, vararg values: Int): ObjectAnimator {
        return ObjectAnimator.ofInt(target, propertyName, *values).apply {
            setEvaluator(argbEvaluator)
        }
    }
}
