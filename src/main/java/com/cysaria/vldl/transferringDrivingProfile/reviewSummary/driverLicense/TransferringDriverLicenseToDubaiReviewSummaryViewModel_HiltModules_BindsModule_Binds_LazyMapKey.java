/*
 * Keeps the Dubai driver-license review-summary view model's fully qualified name as the key for
 * its Binds map entry.
 */
package com.cysaria.vldl.transferringDrivingProfile.reviewSummary.driverLicense;

public final class TransferringDriverLicenseToDubaiReviewSummaryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.vldl.transferringDrivingProfile.reviewSummary.driverLicense.TransferringDriverLicenseToDubaiReviewSummaryViewModel";

  /**
   * Left null; it exists as a typed reference to the view model class.
   */
  static TransferringDriverLicenseToDubaiReviewSummaryViewModel keepFieldType;
}
