/*
 * Pairs a VehicleReportChangeEmailViewModel field with that class's full name; the literal does
 * not update if the class is moved.
 */
package com.cysaria.vldl.report.emailauthentication;

public final class VehicleReportChangeEmailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static VehicleReportChangeEmailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.report.emailauthentication.VehicleReportChangeEmailViewModel";
}
