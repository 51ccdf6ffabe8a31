/*
 * Holds the class name string for the binds entry's lazy key, with a field of that class type that
 * keeps the class referenced.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingInstitute;

public final class SelectDrivingInstituteViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.vldl.drivingLicenseNew.newLicense.drivingInstitute.SelectDrivingInstituteViewModel";

  static SelectDrivingInstituteViewModel keepFieldType;
}
