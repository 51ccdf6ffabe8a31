/*
 * Holds the fully qualified name of the violations view model as a string key, next to a field of
 * that type.
 */
package com.cysaria.vldl.driverExperience.violations;

public final class DriverExperienceViolationsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.vldl.driverExperience.violations.DriverExperienceViolationsViewModel";

  static DriverExperienceViolationsViewModel keepFieldType;
}
