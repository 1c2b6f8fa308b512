/*
 * Debug screen that lists feature flags as checkable rows and is opened through the companion
 * helper. Injection fills the presenter field, onCreate sets the layout and asks the presenter for
 * the flags, and the presenter calls back into showFeatureList with them. That method builds an
 * adapter whose check events go back through the presenter to the repository.
 */
package com.zendetra.authy.feature_flags.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.base.view.BaseActivity
import com.zendetra.authy.feature_flags.entity.FeatureFlagTesting
import com.zendetra.authy.feature_flags.presenter.FeatureFlagTestPresenter
import javax.inject.Inject

class FeatureFlagTestActivity : BaseActivity<FeatureFlagTestView, FeatureFlagTestPresenter>(), FeatureFlagTestView {

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, FeatureFlagTestActivity::class.java)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var featureFlagTestPresenter: FeatureFlagTestPresenter

    // Null until injection has run
    override fun getPresenter(): FeatureFlagTestPresenter? =
        if (::featureFlagTestPresenter.isInitialized) featureFlagTestPresenter else null

    /**
     * The activity itself is the view the presenter calls back into.
     */
    override fun getView(): FeatureFlagTestView = this

    override fun inject() { Authy.getDiComponent(this).inject(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feature_flag_test)
        // If no presenter is available yet, no flags are fetched and the list stays empty.
        presenter?.fetchFeatureFlags()
    }

    override fun showFeatureList(featureFlags: List<FeatureFlagTesting>) {
        // A new adapter is made on every call and replaces any earlier one on the list.
        val adapter = FeatureFlagTestAdapter()
        adapter.submitList(featureFlags)
        // Toggling only writes the new state; the list is not fetched again afterwards.
        adapter.onItemCheckedListener = { feature, isEnabled ->
            presenter?.toggleFeature(feature, isEnabled)
        }
        findViewById<RecyclerView>(R.id.featureList).adapter = adapter
    }
}
