/*
 * Holds a typed static field and the string name, package included, of VehicleReportMainViewModel.
 */
package com.cysaria.vldl.report;

public final class VehicleReportMainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static VehicleReportMainViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.report.VehicleReportMainViewModel";
}
