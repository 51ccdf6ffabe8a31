/*
 * Stores VehicleReportPaymentViewModel's full class name as text, next to a field of that type.
 */
package com.cysaria.vldl.report.payment;

public final class VehicleReportPaymentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static VehicleReportPaymentViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.report.payment.VehicleReportPaymentViewModel";
}
