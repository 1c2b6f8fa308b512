package com.zendetra.scanner.main;

import android.app.Activity;
import android.content.Intent;

import com.zendetra.authy.util.QRScanner;

/**
 * Static entry to the app's QR scanner: scan starts it for a result under the given request code,
 * and getScannedCode reads the scanned text from that result (null when there is none).
 */
public final class ScanHelper {

    private ScanHelper() {
    }

    public static void scan(Activity activity, int requestCode) {
        new QRScanner().scan(activity, requestCode);
    }

    public static String getScannedCode(Intent intent) {
        return new QRScanner().getScannedQrData(intent);
    }
}
