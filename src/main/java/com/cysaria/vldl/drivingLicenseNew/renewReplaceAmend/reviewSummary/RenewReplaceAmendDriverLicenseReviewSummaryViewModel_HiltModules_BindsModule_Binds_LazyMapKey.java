package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.reviewSummary;

/**
 * Holds the class name used as the lazy class key for the view model binding.
 */
public final class RenewReplaceAmendDriverLicenseReviewSummaryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Refers to the view model type so the class is kept when only its name is used as the key.
   */
  static RenewReplaceAmendDriverLicenseReviewSummaryViewModel keepFieldType;
  /**
   * Must equal the view model's fully qualified name, or the map entry will not match.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.reviewSummary.RenewReplaceAmendDriverLicenseReviewSummaryViewModel";
}
