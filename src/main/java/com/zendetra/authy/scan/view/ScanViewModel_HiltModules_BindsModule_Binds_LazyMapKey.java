/*
 * Stores ScanViewModel's fully qualified name as the binding map key, with a typed field keeping
 * the class referenced.
 */
package com.zendetra.authy.scan.view;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
public final class ScanViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static ScanViewModel keepFieldType;

  public static String lazyClassKeyName = "com.zendetra.authy.scan.view.ScanViewModel";
}
