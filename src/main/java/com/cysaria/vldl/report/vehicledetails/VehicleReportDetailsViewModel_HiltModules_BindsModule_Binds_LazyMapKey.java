package com.cysaria.vldl.report.vehicledetails;

/**
 * Holds the class-name key for the vehicle details view model on the binds side.
 */
public final class VehicleReportDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the view model type so it survives shrinking.
  static VehicleReportDetailsViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified name exactly.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.report.vehicledetails.VehicleReportDetailsViewModel";
}
