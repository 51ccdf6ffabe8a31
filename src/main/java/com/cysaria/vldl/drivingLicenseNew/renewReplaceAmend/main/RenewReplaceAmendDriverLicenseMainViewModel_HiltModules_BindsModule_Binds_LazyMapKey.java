/*
 * Holds the fully qualified class name used as the lazy key for the BindsModule entry. It also
 * holds a static field of the view model type, which keeps that type referenced here.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.main;

public final class RenewReplaceAmendDriverLicenseMainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static RenewReplaceAmendDriverLicenseMainViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.main.RenewReplaceAmendDriverLicenseMainViewModel";
}
