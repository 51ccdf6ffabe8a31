package com.cysaria.vldl.report.vehcileselection;

/**
 * Key holder on the key-provider side for the vehicle choosing view model.
 */
public final class ReportChooseVehicleViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the view model type so it survives shrinking.
  static ReportChooseVehicleViewModel keepFieldType;

  /**
   * Must match the binds-side key, including the "vehcileselection" package spelling.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.report.vehcileselection.ReportChooseVehicleViewModel";
}
