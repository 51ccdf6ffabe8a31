/*
 * Holds the fully qualified name of the payment result view model as a string key, next to a field
 * of that type.
 */
package com.cysaria.vldl.driverExperience.payment.result;

public final class DriverExperiencePaymentResultViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.vldl.driverExperience.payment.result.DriverExperiencePaymentResultViewModel";

  static DriverExperiencePaymentResultViewModel keepFieldType;
}
