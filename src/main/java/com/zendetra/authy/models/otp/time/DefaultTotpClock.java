/*
 * Gives TOTP time as the system clock shifted by a minute correction kept in the default
 * SharedPreferences. The stored value is cached under a lock, and the cache is dropped whenever a
 * new value is written.
 */
package com.zendetra.authy.models.otp.time;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class DefaultTotpClock implements TotpClock {

  static final String PREFERENCE_KEY_OFFSET_MINUTES = "timeCorrectionMinutes";

  private final SharedPreferences mPreferences;
  private final Object mLock = new Object();
  private Integer mCachedCorrectionMinutes;

  public DefaultTotpClock(Context context) {
    mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
  }

  @Override
  public long currentTimeMillis() {
    // Multiplying by the long 60000L keeps large corrections from overflowing int; a correction of
    // 5 minutes adds 300000 ms.
    long minutesInMillis = getTimeCorrectionMinutes() * 60000L;
    return System.currentTimeMillis() + minutesInMillis;
  }

  @Override
  public int getTimeCorrectionMinutes() {
    synchronized (mLock) {
      if (mCachedCorrectionMinutes == null) {
        mCachedCorrectionMinutes = mPreferences.getInt(PREFERENCE_KEY_OFFSET_MINUTES, 0);
      }
      return mCachedCorrectionMinutes;
    }
  }

  @Override
  public void setTimeCorrectionMinutes(int minutes) {
    synchronized (mLock) {
      mPreferences.edit().putInt(PREFERENCE_KEY_OFFSET_MINUTES, minutes).commit();
      // Clearing the cache after the commit makes the next read load the value just written.
      mCachedCorrectionMinutes = null;
    }
  }
}
