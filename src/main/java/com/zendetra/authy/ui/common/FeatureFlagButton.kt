/*
 * Material button that opens the feature flag screen through DebugConfig when tapped. All three
 * constructors repeat the same setup: a fixed label, GONE visibility and the click listener. The
 * button therefore stays hidden until other code makes it visible, and any change to the setup
 * must be made in every constructor.
 */
package com.zendetra.authy.ui.common

import android.content.Context
import android.util.AttributeSet

import com.zendetra.authy.DebugConfig
import com.google.android.material.button.MaterialButton

class FeatureFlagButton : MaterialButton {
    constructor(context: Context) : super(context) {
        text = "Feature flags"
        visibility = GONE
        setOnClickListener {
            // The qualified this reads the view's own context property rather than the constructor
            // parameter captured by the lambda.
            DebugConfig.openFeatureFlagScreen(context = this@FeatureFlagButton.context)
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        text = "Feature flags"
        visibility = GONE
        setOnClickListener {
            DebugConfig.openFeatureFlagScreen(context = this@FeatureFlagButton.context)
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        text = "Feature flags"
        visibility = GONE
        setOnClickListener {
            DebugConfig.openFeatureFlagScreen(context = this@FeatureFlagButton.context)
        }

    }
}
