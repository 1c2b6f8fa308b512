/*
 * Fills the injectable fields of a ScanActivity. injectMembers() resolves each of five providers
 * once and assigns each result straight into the matching field, in a fixed order. Each static
 * inject method sets exactly one field, so the fields can also be set one at a time. Because these
 * methods write fields directly, those fields on ScanActivity must not be private and must keep
 * the names recorded in each InjectedFieldSignature.
 */
package com.zendetra.authy.scan.view;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.authy.scan.presenter.ScanPresenter;
import com.zendetra.authy.util.IntentHelper;
import com.zendetra.authy.util.PermissionsHelper;
import com.zendetra.authy.util.QRScanner;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanActivity_MembersInjector implements MembersInjector<ScanActivity> {
  private final Provider<PermissionsHelper> permissionsHelperProvider;

  private final Provider<ScanPresenter> scanPresenterProvider;

  private final Provider<QRScanner> qrScannerProvider;

  private final Provider<FeatureFlagUsecase> featureFlagUsecaseProvider;

  private final Provider<IntentHelper> intentHelperProvider;

  public ScanActivity_MembersInjector(Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<ScanPresenter> scanPresenterProvider, Provider<QRScanner> qrScannerProvider,
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider,
      Provider<IntentHelper> intentHelperProvider) {
    this.permissionsHelperProvider = permissionsHelperProvider;
    this.scanPresenterProvider = scanPresenterProvider;
    this.qrScannerProvider = qrScannerProvider;
    this.featureFlagUsecaseProvider = featureFlagUsecaseProvider;
    this.intentHelperProvider = intentHelperProvider;
  }

  /**
   * Returns the injector typed only as MembersInjector and calls none of the providers.
   */
  public static MembersInjector<ScanActivity> create(
      Provider<PermissionsHelper> permissionsHelperProvider,
      Provider<ScanPresenter> scanPresenterProvider, Provider<QRScanner> qrScannerProvider,
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider,
      Provider<IntentHelper> intentHelperProvider) {
    return new ScanActivity_MembersInjector(permissionsHelperProvider, scanPresenterProvider, qrScannerProvider, featureFlagUsecaseProvider, intentHelperProvider);
  }

  /**
   * This must run before the activity uses any of these fields, which hold null until then. Each
   * provider is asked once per call, so injecting the same activity twice replaces every field
   * with newly provided values.
   */
  @Override
  public void injectMembers(ScanActivity instance) {
    injectPermissionsHelper(instance, permissionsHelperProvider.get());
    injectScanPresenter(instance, scanPresenterProvider.get());
    injectQrScanner(instance, qrScannerProvider.get());
    injectFeatureFlagUsecase(instance, featureFlagUsecaseProvider.get());
    injectIntentHelper(instance, intentHelperProvider.get());
  }

  /**
   * The annotation string names the ScanActivity field that this setter writes, and it must match
   * that field's actual name.
   */
  @InjectedFieldSignature("com.zendetra.authy.scan.view.ScanActivity.permissionsHelper")
  public static void injectPermissionsHelper(ScanActivity instance,
      PermissionsHelper permissionsHelper) {
    instance.permissionsHelper = permissionsHelper;
  }

  @InjectedFieldSignature("com.zendetra.authy.scan.view.ScanActivity.scanPresenter")
  public static void injectScanPresenter(ScanActivity instance, ScanPresenter scanPresenter) {
    instance.scanPresenter = scanPresenter;
  }

  @InjectedFieldSignature("com.zendetra.authy.scan.view.ScanActivity.qrScanner")
  public static void injectQrScanner(ScanActivity instance, QRScanner qrScanner) {
    instance.qrScanner = qrScanner;
  }

  @InjectedFieldSignature("com.zendetra.authy.scan.view.ScanActivity.featureFlagUsecase")
  public static void injectFeatureFlagUsecase(ScanActivity instance,
      FeatureFlagUsecase featureFlagUsecase) {
    instance.featureFlagUsecase = featureFlagUsecase;
  }

  @InjectedFieldSignature("com.zendetra.authy.scan.view.ScanActivity.intentHelper")
  public static void injectIntentHelper(ScanActivity instance, IntentHelper intentHelper) {
    instance.intentHelper = intentHelper;
  }
}
