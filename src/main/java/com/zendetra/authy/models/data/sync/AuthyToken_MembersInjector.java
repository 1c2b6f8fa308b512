/*
 * Dagger member injector that fills AuthyToken's injected fields from providers. injectMembers
 * first sets the clock inherited from AbstractToken, then fetches the OTP generator and context at
 * once. The API and the device-id provider are wrapped with DoubleCheck.lazy, so each provider is
 * called at most once per token and only on first use. The static inject methods assign
 * AuthyToken's package-private fields directly, which is why this class lives in the same package.
 */
package com.zendetra.authy.models.data.sync;

import dagger.internal.InjectedFieldSignature;

import android.content.Context;

import com.zendetra.authy.api.apis.AppsApi;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.otp.OtpGenerator;
import com.zendetra.authy.models.tokens.AbstractToken;
import com.zendetra.authy.models.tokens.AbstractToken_MembersInjector;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AuthyToken_MembersInjector implements MembersInjector<AuthyToken> {
  private final Provider<AbstractToken.Clock> clockProvider;

  private final Provider<OtpGenerator> otpGeneratorProvider;

  private final Provider<AppsApi> registrationApiProvider;

  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<Context> contextProvider;

  public AuthyToken_MembersInjector(
      Provider<AbstractToken.Clock> clockProvider,
      Provider<OtpGenerator> otpGeneratorProvider,
      Provider<AppsApi> registrationApiProvider,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<Context> contextProvider) {
    this.clockProvider = clockProvider;
    this.otpGeneratorProvider = otpGeneratorProvider;
    this.registrationApiProvider = registrationApiProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Factory that gives the same result as the constructor, returned through the MembersInjector
   * interface.
   */
  public static MembersInjector<AuthyToken> create(
      Provider<AbstractToken.Clock> clockProvider,
      Provider<OtpGenerator> otpGeneratorProvider,
      Provider<AppsApi> registrationApiProvider,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<Context> contextProvider) {
    return new AuthyToken_MembersInjector(
        clockProvider,
        otpGeneratorProvider,
        registrationApiProvider,
        deviceIdProvider,
        contextProvider);
  }

  /**
   * Each call builds new Lazy wrappers, so DoubleCheck caches per token instead of across tokens.
   */
  @Override
  public void injectMembers(AuthyToken instance) {
    AbstractToken_MembersInjector.injectClock(instance, clockProvider.get());
    injectOtpGenerator(instance, otpGeneratorProvider.get());
    injectRegistrationApi(instance, DoubleCheck.lazy(registrationApiProvider));
    injectDeviceIdProvider(instance, DoubleCheck.lazy(deviceIdProvider));
    injectContext(instance, contextProvider.get());
  }

  /**
   * Assigns straight into the field with no checks; a null generator makes the token's getOtp
   * fail.
   */
  @InjectedFieldSignature("com.zendetra.authy.models.data.sync.AuthyToken.otpGenerator")
  public static void injectOtpGenerator(AuthyToken instance, OtpGenerator otpGenerator) {
    instance.otpGenerator = otpGenerator;
  }

  /**
   * Stores the Lazy itself; no AppsApi is created until verify() calls get().
   */
  @InjectedFieldSignature("com.zendetra.authy.models.data.sync.AuthyToken.registrationApi")
  public static void injectRegistrationApi(
      AuthyToken instance, Lazy<AppsApi> registrationApi) {
    instance.registrationApi = registrationApi;
  }

  @InjectedFieldSignature("com.zendetra.authy.models.data.sync.AuthyToken.deviceIdProvider")
  public static void injectDeviceIdProvider(
      AuthyToken instance, Lazy<DeviceIdProvider> deviceIdProvider) {
    instance.deviceIdProvider = deviceIdProvider;
  }

  @InjectedFieldSignature("com.zendetra.authy.models.data.sync.AuthyToken.context")
  public static void injectContext(AuthyToken instance, Context context) {
    instance.context = context;
  }
}
