/*
 * Clock contract for TOTP with an adjustable minute correction.
 */
package com.zendetra.authy.models.otp.time;

public interface TotpClock {

  long currentTimeMillis();

  int getTimeCorrectionMinutes();

  void setTimeCorrectionMinutes(int minutes);

}
