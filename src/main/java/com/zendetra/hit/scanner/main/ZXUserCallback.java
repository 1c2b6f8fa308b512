/*
 * Receives each decoded QR code text and returns a boolean, and is told when the scanner activity
 * is created, resumed and destroyed.
 */
package com.zendetra.hit.scanner.main;

import android.app.Activity;

public interface ZXUserCallback {

  boolean onCodeRead(String qrCode);

  void onScannerActivityCreated(Activity scannerActivity);
  void onScannerActivityResumed(Activity scannerActivity);
  void onScannerActivityDestroyed(Activity scannerActivity);
}
