package com.cysaria.vldl.learningPermits.payment.result;

/**
 * A class to store each {@code Provides} method key of {@link KeyModule }.
 */
public final class DrivingLearningPermitsPaymentResultViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps the keyed view model type referenced.
   */
  @SuppressWarnings("unused")
  static DrivingLearningPermitsPaymentResultViewModel keepFieldType;

  /**
   * Class key name for {@link KeyModule }.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.learningPermits.payment.result.DrivingLearningPermitsPaymentResultViewModel";
}
