/*
 * Stores the learning-file-to-emirates review-summary view model's class name as the string key of
 * its Binds map entry.
 */
package com.cysaria.vldl.transferringDrivingProfile.reviewSummary.learningFile;

public final class TransferringLearningFileToEmiratesReviewSummaryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.vldl.transferringDrivingProfile.reviewSummary.learningFile.TransferringLearningFileToEmiratesReviewSummaryViewModel";

  /**
   * Remains null and serves only as a reference typed to that view model.
   */
  static TransferringLearningFileToEmiratesReviewSummaryViewModel keepFieldType;
}
