/*
 * Links the feature flag test screen to the repository: fetching reads the testing flag list and
 * passes it to the attached view, and toggling writes a flag's new state to the repository.
 */
package com.zendetra.authy.feature_flags.presenter

import com.zendetra.authy.base.presenter.BasePresenter
import com.zendetra.authy.feature_flags.entity.Feature
import com.zendetra.authy.feature_flags.repository.FeatureFlagRepository
import com.zendetra.authy.feature_flags.view.FeatureFlagTestView
import javax.inject.Inject

class FeatureFlagTestPresenter @Inject constructor(
    private val featureFlagRepository: FeatureFlagRepository
): BasePresenter<FeatureFlagTestView>() {

    fun fetchFeatureFlags() {
        val features = featureFlagRepository.fetchFeatureFlagsForTesting()
        // With no view attached, the fetched list is dropped and nothing is shown.
        view?.showFeatureList(features)
    }

    fun toggleFeature(feature: Feature, isChecked: Boolean) {
        featureFlagRepository.toggleFeature(feature, isChecked)
    }
}
