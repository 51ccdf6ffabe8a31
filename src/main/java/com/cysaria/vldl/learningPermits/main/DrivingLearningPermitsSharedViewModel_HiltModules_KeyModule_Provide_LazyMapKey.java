package com.cysaria.vldl.learningPermits.main;

/**
 * A class to store each {@code Provides} method key of {@link KeyModule }.
 */
public final class DrivingLearningPermitsSharedViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps the keyed view model type referenced.
   */
  @SuppressWarnings("unused")
  static DrivingLearningPermitsSharedViewModel keepFieldType;

  /**
   * Class key name for {@link KeyModule }.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.learningPermits.main.DrivingLearningPermitsSharedViewModel";
}
