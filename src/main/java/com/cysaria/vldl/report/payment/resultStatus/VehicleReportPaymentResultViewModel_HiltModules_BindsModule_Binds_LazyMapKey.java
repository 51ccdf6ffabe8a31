/*
 * Holds VehicleReportPaymentResultViewModel's fully qualified name as a string, beside a static
 * field of that type.
 */
package com.cysaria.vldl.report.payment.resultStatus;

public final class VehicleReportPaymentResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static VehicleReportPaymentResultViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.report.payment.resultStatus.VehicleReportPaymentResultViewModel";
}
