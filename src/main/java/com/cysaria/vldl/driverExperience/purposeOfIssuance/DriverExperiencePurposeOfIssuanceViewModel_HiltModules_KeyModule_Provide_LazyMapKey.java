/*
 * Holds the fully qualified name of the purpose of issuance view model as a string key, next to a
 * field of that type.
 */
package com.cysaria.vldl.driverExperience.purposeOfIssuance;

public final class DriverExperiencePurposeOfIssuanceViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.vldl.driverExperience.purposeOfIssuance.DriverExperiencePurposeOfIssuanceViewModel";

  static DriverExperiencePurposeOfIssuanceViewModel keepFieldType;
}
