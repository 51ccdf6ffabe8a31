/*
 * Gives the Dubai driver-license review-summary view model's class name as a string, keying the
 * KeyModule's provided entry.
 */
package com.cysaria.vldl.transferringDrivingProfile.reviewSummary.driverLicense;

public final class TransferringDriverLicenseToDubaiReviewSummaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.vldl.transferringDrivingProfile.reviewSummary.driverLicense.TransferringDriverLicenseToDubaiReviewSummaryViewModel";

  /**
   * Holds no value; it only names the view model type.
   */
  static TransferringDriverLicenseToDubaiReviewSummaryViewModel keepFieldType;
}
