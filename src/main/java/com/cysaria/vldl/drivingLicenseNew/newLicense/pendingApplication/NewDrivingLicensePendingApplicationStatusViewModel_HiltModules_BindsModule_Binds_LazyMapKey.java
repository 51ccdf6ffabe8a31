/*
 * Holds the view model's fully qualified name for the lazy class key on BindsModule.binds, and the
 * unassigned typed field keeps the class referenced.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.pendingApplication;

public final class NewDrivingLicensePendingApplicationStatusViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.vldl.drivingLicenseNew.newLicense.pendingApplication.NewDrivingLicensePendingApplicationStatusViewModel";

  static NewDrivingLicensePendingApplicationStatusViewModel keepFieldType;
}
