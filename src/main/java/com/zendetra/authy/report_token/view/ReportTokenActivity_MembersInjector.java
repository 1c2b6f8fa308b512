/*
 * Fills the reportTokenPresenter field of a ReportTokenActivity from a presenter provider after
 * the activity has been created. injectMembers fetches one presenter per call and hands it to the
 * static injectReportTokenPresenter, which does the assignment.
 */
package com.zendetra.authy.report_token.view;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.authy.report_token.presenter.ReportTokenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportTokenActivity_MembersInjector implements MembersInjector<ReportTokenActivity> {
  private final Provider<ReportTokenPresenter> reportTokenPresenterProvider;

  public ReportTokenActivity_MembersInjector(
      Provider<ReportTokenPresenter> reportTokenPresenterProvider) {
    this.reportTokenPresenterProvider = reportTokenPresenterProvider;
  }

  public static MembersInjector<ReportTokenActivity> create(
      Provider<ReportTokenPresenter> reportTokenPresenterProvider) {
    return new ReportTokenActivity_MembersInjector(reportTokenPresenterProvider);
  }

  @Override
  public void injectMembers(ReportTokenActivity instance) {
    // This must run before the activity reads reportTokenPresenter, otherwise the field still
    // holds whatever value it had before.
    injectReportTokenPresenter(instance, reportTokenPresenterProvider.get());
  }

  @InjectedFieldSignature("com.zendetra.authy.report_token.view.ReportTokenActivity.reportTokenPresenter")
  public static void injectReportTokenPresenter(ReportTokenActivity instance,
      ReportTokenPresenter reportTokenPresenter) {
    // This is a plain assignment with no null check, so a null passed by the caller is stored as
    // is.
    instance.reportTokenPresenter = reportTokenPresenter;
  }
}
