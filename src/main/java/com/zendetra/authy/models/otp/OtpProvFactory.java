/*
 * Returns a new provider with a time step of 30 on every call.
 */
package com.zendetra.authy.models.otp;

import android.content.Context;

public class OtpProvFactory {

  public static OtpProv getAuthenticatorProvider(final Context context) {
    return new OtpProv(30);
  }

}
