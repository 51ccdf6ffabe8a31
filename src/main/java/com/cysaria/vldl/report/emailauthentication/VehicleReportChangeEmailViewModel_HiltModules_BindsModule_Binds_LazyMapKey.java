/*
 * Holds VehicleReportChangeEmailViewModel's fully qualified name as a string, beside a static
 * field of that type.
 */
package com.cysaria.vldl.report.emailauthentication;

public final class VehicleReportChangeEmailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static VehicleReportChangeEmailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.report.emailauthentication.VehicleReportChangeEmailViewModel";
}
