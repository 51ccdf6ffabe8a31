package com.cysaria.vldl.learningPermits.paymentSummary;

/**
 * A class to store each {@code Binds} method key of {@link BindsModule }.
 */
public final class DrivingLearningPermitsPaymentSummaryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Keeps the keyed view model type referenced.
   */
  @SuppressWarnings("unused")
  static DrivingLearningPermitsPaymentSummaryViewModel keepFieldType;

  /**
   * Class key name for {@link BindsModule }.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.learningPermits.paymentSummary.DrivingLearningPermitsPaymentSummaryViewModel";
}
