/*
 * Holds the fully qualified name of the identity verification view model as a string key, next to
 * a field of that type.
 */
package com.cysaria.vldl.driverExperience.guest;

public final class DriverExperienceIdentityVerificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.vldl.driverExperience.guest.DriverExperienceIdentityVerificationViewModel";

  static DriverExperienceIdentityVerificationViewModel keepFieldType;
}
