/*
 * Dagger subcomponent that fills the injectable members of a ReportTokenActivity from
 * ReportTokenModule bindings.
 */
package com.zendetra.authy.report_token.di

import com.zendetra.authy.report_token.view.ReportTokenActivity
import dagger.Subcomponent

@Subcomponent(modules = [ReportTokenModule::class])
interface ReportTokenComponent {
    fun inject(reportTokenActivity: ReportTokenActivity)
}
