/*
 * Builds UserVerificationSelectorActionProcessor instances from three providers: an Android
 * Context, a verification use case and PackageUtils. create stores them, and each get call
 * resolves all three and passes them to newInstance, which calls the processor constructor.
 */
package com.zendetra.authy.presentation.user.verification.verification_selector.processor;

import android.content.Context;

import com.zendetra.authy.domain.user.verification.use_case.UserVerificationUseCase;
import com.zendetra.authy.util.PackageUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserVerificationSelectorActionProcessor_Factory implements Factory<UserVerificationSelectorActionProcessor> {
  /**
   * The factory holds only this provider, never a Context itself; the Context is resolved on each
   * get call.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UserVerificationUseCase> userVerificationUseCaseProvider;

  private final Provider<PackageUtils> packageUtilsProvider;

  public UserVerificationSelectorActionProcessor_Factory(Provider<Context> contextProvider,
      Provider<UserVerificationUseCase> userVerificationUseCaseProvider,
      Provider<PackageUtils> packageUtilsProvider) {
    this.contextProvider = contextProvider;
    this.userVerificationUseCaseProvider = userVerificationUseCaseProvider;
    this.packageUtilsProvider = packageUtilsProvider;
  }

  @Override
  public UserVerificationSelectorActionProcessor get() {
    // The arguments follow constructor order (context, use case, package utilities), and a new
    // processor is returned on every call.
    return newInstance(contextProvider.get(), userVerificationUseCaseProvider.get(), packageUtilsProvider.get());
  }

  public static UserVerificationSelectorActionProcessor_Factory create(
      Provider<Context> contextProvider,
      Provider<UserVerificationUseCase> userVerificationUseCaseProvider,
      Provider<PackageUtils> packageUtilsProvider) {
    return new UserVerificationSelectorActionProcessor_Factory(contextProvider, userVerificationUseCaseProvider, packageUtilsProvider);
  }

  /**
   * Static entry point for callers that already hold the three dependencies and need no providers.
   */
  public static UserVerificationSelectorActionProcessor newInstance(Context context,
      UserVerificationUseCase userVerificationUseCase, PackageUtils packageUtils) {
    return new UserVerificationSelectorActionProcessor(context, userVerificationUseCase, packageUtils);
  }
}
