/*
 * A Material button labelled "Feature flags" that starts hidden and, when tapped, asks DebugConfig
 * to open the feature flag screen with the view's own context. Each of the three view constructors
 * repeats the same setup, so creating the button in code or inflating it from XML gives the same
 * result.
 */
package com.zendetra.common.feature_flag

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.google.android.material.button.MaterialButton

class FeatureFlagButton : MaterialButton {
  constructor(context: Context) : super(context) {
    text = "Feature flags"
    // Starts GONE, so it takes no layout space until other code makes it visible.
    visibility = View.GONE
    setOnClickListener {
      DebugConfig.openFeatureFlagScreen(this.context)
    }
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    text = "Feature flags"
    visibility = View.GONE
    setOnClickListener {
      DebugConfig.openFeatureFlagScreen(this.context)
    }
  }

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    text = "Feature flags"
    visibility = View.GONE
    setOnClickListener {
      DebugConfig.openFeatureFlagScreen(this.context)
    }
  }
}
