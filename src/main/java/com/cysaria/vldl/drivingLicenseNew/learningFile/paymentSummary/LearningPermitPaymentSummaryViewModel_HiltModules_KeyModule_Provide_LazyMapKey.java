package com.cysaria.vldl.drivingLicenseNew.learningFile.paymentSummary;

/**
 * Holds the view model's class name for the lazy class-key lookup.
 */
public final class LearningPermitPaymentSummaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LearningPermitPaymentSummaryViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified class name exactly, or the lazy key lookup will
   * not find it.
   */
  public static String lazyClassKeyName =
      "com.cysaria.vldl.drivingLicenseNew.learningFile.paymentSummary.LearningPermitPaymentSummaryViewModel";
}
