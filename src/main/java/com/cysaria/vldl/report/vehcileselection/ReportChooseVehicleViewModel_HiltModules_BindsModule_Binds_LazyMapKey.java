package com.cysaria.vldl.report.vehcileselection;

/**
 * Holds the class-name key for the vehicle choosing view model on the binds side.
 */
public final class ReportChooseVehicleViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the view model type so it survives shrinking.
  static ReportChooseVehicleViewModel keepFieldType;

  /**
   * The package is spelled "vehcileselection" here and must match the real package exactly.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.report.vehcileselection.ReportChooseVehicleViewModel";
}
