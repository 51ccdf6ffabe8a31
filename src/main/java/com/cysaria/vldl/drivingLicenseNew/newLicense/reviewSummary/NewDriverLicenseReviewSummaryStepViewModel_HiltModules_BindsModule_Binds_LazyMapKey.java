/*
 * Holds the view model's fully qualified name for BindsModule.binds' lazy class key, and the
 * unassigned typed field keeps the class referenced.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.reviewSummary;

public final class NewDriverLicenseReviewSummaryStepViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.vldl.drivingLicenseNew.newLicense.reviewSummary.NewDriverLicenseReviewSummaryStepViewModel";

  static NewDriverLicenseReviewSummaryStepViewModel keepFieldType;
}
