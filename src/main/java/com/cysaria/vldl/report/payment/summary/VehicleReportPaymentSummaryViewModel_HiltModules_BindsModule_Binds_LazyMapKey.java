package com.cysaria.vldl.report.payment.summary;

/**
 * Holds the class-name key for the view model's binding in the lazily keyed map, used on the binds
 * side.
 */
public final class VehicleReportPaymentSummaryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the view model type so it survives shrinking.
  static VehicleReportPaymentSummaryViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified name exactly, since the map is looked up by this
   * string.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.report.payment.summary.VehicleReportPaymentSummaryViewModel";
}
