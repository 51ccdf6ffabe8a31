package com.cysaria.vldl.report.vehicledetails;

/**
 * Key holder on the key-provider side for the vehicle details view model.
 */
public final class VehicleReportDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the view model type so it survives shrinking.
  static VehicleReportDetailsViewModel keepFieldType;

  /**
   * Must stay identical to the binds-side key.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.report.vehicledetails.VehicleReportDetailsViewModel";
}
