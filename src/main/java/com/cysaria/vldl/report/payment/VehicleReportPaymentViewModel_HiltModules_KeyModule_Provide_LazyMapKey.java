/*
 * Holds a static field typed VehicleReportPaymentViewModel plus that class's package-qualified
 * name as a string.
 */
package com.cysaria.vldl.report.payment;

public final class VehicleReportPaymentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static VehicleReportPaymentViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.report.payment.VehicleReportPaymentViewModel";
}
