/*
 * Carries the string key for the preview KeyModule map entry, which must equal the BindsModule key
 * for the same class.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.existingDrivingLicense.preview;

public final class ExistingForeignDrivingLicensePreviewViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ExistingForeignDrivingLicensePreviewViewModel keepFieldType;

  /**
   * Must be the exact fully qualified name of ExistingForeignDrivingLicensePreviewViewModel so
   * both map entries share a key.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.drivingLicenseNew.newLicense.existingDrivingLicense.preview.ExistingForeignDrivingLicensePreviewViewModel";
}
