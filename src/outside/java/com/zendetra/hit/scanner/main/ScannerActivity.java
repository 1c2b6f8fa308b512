/*
 * Adds nothing to CaptureActivity, so it behaves exactly as its parent under this package and
 * name.
 */
package com.zendetra.hit.scanner.main;

import com.zendetra.hit.scanner.CaptureActivity;

public class ScannerActivity extends CaptureActivity {

}
