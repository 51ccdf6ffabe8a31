/*
 * Holds the fully qualified name of the payment summary view model as a string key, next to a
 * field of that type.
 */
package com.cysaria.vldl.driverExperience.paymentSummary;

public final class DriverExperiencePaymentSummaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.vldl.driverExperience.paymentSummary.DriverExperiencePaymentSummaryViewModel";

  static DriverExperiencePaymentSummaryViewModel keepFieldType;
}
