/*
 * Holds the fully qualified name of the certificate shared view model as a string key, next to a
 * field of that type.
 */
package com.cysaria.vldl.driverExperience.main;

public final class DriverExperienceCertificateSharedViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.vldl.driverExperience.main.DriverExperienceCertificateSharedViewModel";

  static DriverExperienceCertificateSharedViewModel keepFieldType;
}
