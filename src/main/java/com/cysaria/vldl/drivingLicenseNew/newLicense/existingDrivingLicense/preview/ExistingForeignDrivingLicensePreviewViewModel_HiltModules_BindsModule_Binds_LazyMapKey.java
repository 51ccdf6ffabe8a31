/*
 * Provides the string key for the BindsModule map entry, namely the preview view model's fully
 * qualified class name.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.existingDrivingLicense.preview;

public final class ExistingForeignDrivingLicensePreviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ExistingForeignDrivingLicensePreviewViewModel keepFieldType;

  /**
   * Must track the class's real package and name; a rename or package move needs this text changed
   * to match.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.drivingLicenseNew.newLicense.existingDrivingLicense.preview.ExistingForeignDrivingLicensePreviewViewModel";
}
