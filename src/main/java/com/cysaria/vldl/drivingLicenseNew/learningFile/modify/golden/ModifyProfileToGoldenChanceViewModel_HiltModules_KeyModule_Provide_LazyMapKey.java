/*
 * Holds the fully qualified name used as KeyModule's lazy class key; keepFieldType keeps the view
 * model type referenced.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.golden;

public final class ModifyProfileToGoldenChanceViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ModifyProfileToGoldenChanceViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.drivingLicenseNew.learningFile.modify.golden.ModifyProfileToGoldenChanceViewModel";
}
