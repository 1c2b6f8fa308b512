/*
 * Fades a view with a fixed-length AlphaAnimation.
 */
package com.zendetra.authy.util;

import android.view.View;
import android.view.animation.AlphaAnimation;

public class AnimationHelper {

    /**
     * Milliseconds, as setDuration takes them.
     */
    private static final long ALPHA_ANIMATION_DURATION = 300;

    /**
     * Fades the view from one alpha to another.
     */
    public static void alphaAnimation(View view, float fromAlpha, float toAlpha) {
        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(ALPHA_ANIMATION_DURATION);
        // Without this the view returns to its own alpha when the animation ends.
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }
}
