package com.cysaria.vldl.report.payment.summary;

/**
 * Same key as the binds-side holder, used on the key-provider side.
 */
public final class VehicleReportPaymentSummaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the view model type so it survives shrinking.
  static VehicleReportPaymentSummaryViewModel keepFieldType;

  /**
   * Must stay identical to the binds-side key and the view model's fully qualified name.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.report.payment.summary.VehicleReportPaymentSummaryViewModel";
}
