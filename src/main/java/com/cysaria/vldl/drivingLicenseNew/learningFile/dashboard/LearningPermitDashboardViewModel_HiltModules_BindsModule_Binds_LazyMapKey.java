/*
 * Gives the BindsModule map entry its key as the view model's fully qualified class name, plus a
 * field typed to that class.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.dashboard;

public final class LearningPermitDashboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.vldl.drivingLicenseNew.learningFile.dashboard.LearningPermitDashboardViewModel";

  static LearningPermitDashboardViewModel keepFieldType;
}
