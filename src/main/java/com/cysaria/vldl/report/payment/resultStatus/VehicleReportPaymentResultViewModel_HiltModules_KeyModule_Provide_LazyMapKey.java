/*
 * Pairs a VehicleReportPaymentResultViewModel field with that class's full name; the literal does
 * not update if the class is renamed.
 */
package com.cysaria.vldl.report.payment.resultStatus;

public final class VehicleReportPaymentResultViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static VehicleReportPaymentResultViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.report.payment.resultStatus.VehicleReportPaymentResultViewModel";
}
