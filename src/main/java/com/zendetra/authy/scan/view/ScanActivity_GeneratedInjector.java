/*
 * Declares the hook through which a component injects the fields of a ScanActivity.
 */
package com.zendetra.authy.scan.view;

public interface ScanActivity_GeneratedInjector {
  void injectScanActivity(ScanActivity scanActivity);
}
