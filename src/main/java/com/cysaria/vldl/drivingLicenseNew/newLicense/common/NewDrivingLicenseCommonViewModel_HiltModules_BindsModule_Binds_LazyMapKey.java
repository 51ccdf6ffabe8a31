package com.cysaria.vldl.drivingLicenseNew.newLicense.common;

/**
 * Holds the view model's class name for the lazy class-key lookup.
 */
public final class NewDrivingLicenseCommonViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static NewDrivingLicenseCommonViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified class name exactly, or the lazy lookup will not
   * find it.
   */
  public static String lazyClassKeyName =
      "com.cysaria.vldl.drivingLicenseNew.newLicense.common.NewDrivingLicenseCommonViewModel";
}
