/*
 * Fills the injectable fields of ScanTransactionPayloadActivity: the permissions helper, the scan
 * presenter, the QR scanner, the feature flag use case and the intent helper. injectMembers
 * resolves each provider in turn and writes the value straight into the matching activity field
 * through a static per-field method. Each of those methods can also be called on its own. Because
 * the fields are assigned directly from this class, they must stay non-private and the activity
 * must stay in this package.
 */
package com.zendetra.authy.transactionalOtp.scan.view;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.authy.transactionalOtp.scan.presenter.ScanTransactionPayloadPresenter;
import com.zendetra.authy.util.IntentHelper;
import com.zendetra.authy.util.PermissionsHelper;
import com.zendetra.authy.util.QRScanner;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanTransactionPayloadActivity_MembersInjector implements MembersInjector<ScanTransactionPayloadActivity> {
  /**
   * The five providers are kept rather than resolved values, so each injectMembers call asks them
   * again for fresh dependencies.
   */
  private final Provider<PermissionsHelper> permissionsHelperProvider;

  private final Provider<ScanTransactionPayloadPresenter> scanTransactionPayloadPresenterProvider;

  private final Provider<QRScanner> qrScannerProvider;

  private final Provider<FeatureFlagUsecase> featureflagUseCaseProvider;

  private final Provider<IntentHelper> intentHelperProvider;

  public ScanTransactionPayloadActivity_MembersInjector(
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<ScanTransactionPayloadPresenter> scanTransactionPayloadPresenterProvider,
      Provider<QRScanner> qrScannerProvider,
      Provider<FeatureFlagUsecase> featureflagUseCaseProvider,
      Provider<IntentHelper> intentHelperProvider) {
    this.permissionsHelperProvider = permissionsHelperProvider;
    this.scanTransactionPayloadPresenterProvider = scanTransactionPayloadPresenterProvider;
    this.qrScannerProvider = qrScannerProvider;
    this.featureflagUseCaseProvider = featureflagUseCaseProvider;
    this.intentHelperProvider = intentHelperProvider;
  }

  public static MembersInjector<ScanTransactionPayloadActivity> create(
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<ScanTransactionPayloadPresenter> scanTransactionPayloadPresenterProvider,
      Provider<QRScanner> qrScannerProvider,
      Provider<FeatureFlagUsecase> featureflagUseCaseProvider,
      Provider<IntentHelper> intentHelperProvider) {
    return new ScanTransactionPayloadActivity_MembersInjector(permissionsHelperProvider, scanTransactionPayloadPresenterProvider, qrScannerProvider, featureflagUseCaseProvider, intentHelperProvider);
  }

  /**
   * Assignments run in a fixed order, and if one provider throws, the fields after it stay unset
   * and the activity is left partly injected. No value is null-checked here, so whatever a
   * provider returns is stored as is. Injection has to finish before the activity reads any of
   * these fields.
   */
  @Override
  public void injectMembers(ScanTransactionPayloadActivity instance) {
    injectPermissionsHelper(instance, permissionsHelperProvider.get());
    injectScanTransactionPayloadPresenter(instance, scanTransactionPayloadPresenterProvider.get());
    injectQrScanner(instance, qrScannerProvider.get());
    injectFeatureflagUseCase(instance, featureflagUseCaseProvider.get());
    injectIntentHelper(instance, intentHelperProvider.get());
  }

  /**
   * The annotation names the exact activity field that the method below writes. If that field is
   * renamed, both the signature string and the assignment must change together.
   */
  @InjectedFieldSignature("com.zendetra.authy.transactionalOtp.scan.view.ScanTransactionPayloadActivity.permissionsHelper")
  public static void injectPermissionsHelper(ScanTransactionPayloadActivity instance,
      PermissionsHelper permissionsHelper) {
    instance.permissionsHelper = permissionsHelper;
  }

  @InjectedFieldSignature("com.zendetra.authy.transactionalOtp.scan.view.ScanTransactionPayloadActivity.scanTransactionPayloadPresenter")
  public static void injectScanTransactionPayloadPresenter(ScanTransactionPayloadActivity instance,
      ScanTransactionPayloadPresenter scanTransactionPayloadPresenter) {
    instance.scanTransactionPayloadPresenter = scanTransactionPayloadPresenter;
  }

  @InjectedFieldSignature("com.zendetra.authy.transactionalOtp.scan.view.ScanTransactionPayloadActivity.qrScanner")
  public static void injectQrScanner(ScanTransactionPayloadActivity instance,
      QRScanner qrScanner) {
    instance.qrScanner = qrScanner;
  }

  @InjectedFieldSignature("com.zendetra.authy.transactionalOtp.scan.view.ScanTransactionPayloadActivity.featureflagUseCase")
  public static void injectFeatureflagUseCase(ScanTransactionPayloadActivity instance,
      FeatureFlagUsecase featureflagUseCase) {
    instance.featureflagUseCase = featureflagUseCase;
  }

  @InjectedFieldSignature("com.zendetra.authy.transactionalOtp.scan.view.ScanTransactionPayloadActivity.intentHelper")
  public static void injectIntentHelper(ScanTransactionPayloadActivity instance,
      IntentHelper intentHelper) {
    instance.intentHelper = intentHelper;
  }
}
