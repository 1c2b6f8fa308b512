/*
 * View contract the feature flag test presenter calls to show the list of testable flags.
 */
package com.zendetra.authy.feature_flags.view

import com.zendetra.authy.base.view.BaseView
import com.zendetra.authy.feature_flags.entity.FeatureFlagTesting

interface FeatureFlagTestView : BaseView {
    fun showFeatureList(featureFlags: List<FeatureFlagTesting>)
}
