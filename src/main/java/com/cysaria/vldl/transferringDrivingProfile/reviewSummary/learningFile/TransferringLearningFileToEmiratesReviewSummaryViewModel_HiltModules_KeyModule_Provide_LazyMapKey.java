/*
 * Supplies the learning-file-to-emirates review-summary view model's class name as the string key
 * for the KeyModule's entry.
 */
package com.cysaria.vldl.transferringDrivingProfile.reviewSummary.learningFile;

public final class TransferringLearningFileToEmiratesReviewSummaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.vldl.transferringDrivingProfile.reviewSummary.learningFile.TransferringLearningFileToEmiratesReviewSummaryViewModel";

  /**
   * Never assigned here; it just refers to the view model type.
   */
  static TransferringLearningFileToEmiratesReviewSummaryViewModel keepFieldType;
}
