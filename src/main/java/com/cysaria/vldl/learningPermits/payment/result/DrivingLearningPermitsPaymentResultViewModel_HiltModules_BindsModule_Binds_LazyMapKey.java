package com.cysaria.vldl.learningPermits.payment.result;

/**
 * A class to store each {@code Binds} method key of {@link BindsModule }.
 */
public final class DrivingLearningPermitsPaymentResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Keeps the keyed view model type referenced.
   */
  @SuppressWarnings("unused")
  static DrivingLearningPermitsPaymentResultViewModel keepFieldType;

  /**
   * Class key name for {@link BindsModule }.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.learningPermits.payment.result.DrivingLearningPermitsPaymentResultViewModel";
}
