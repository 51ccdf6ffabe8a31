/*
 * Keeps VehicleReportMainViewModel's qualified class name as a string, alongside a typed field.
 */
package com.cysaria.vldl.report;

public final class VehicleReportMainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static VehicleReportMainViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.report.VehicleReportMainViewModel";
}
