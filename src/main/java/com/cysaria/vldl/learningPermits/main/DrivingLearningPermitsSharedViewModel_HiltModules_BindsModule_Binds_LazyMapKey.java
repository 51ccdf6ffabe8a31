package com.cysaria.vldl.learningPermits.main;

/**
 * A class to store each {@code Binds} method key of {@link BindsModule }.
 */
public final class DrivingLearningPermitsSharedViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Keeps the keyed view model type referenced.
   */
  @SuppressWarnings("unused")
  static DrivingLearningPermitsSharedViewModel keepFieldType;

  /**
   * Class key name for {@link BindsModule }.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.learningPermits.main.DrivingLearningPermitsSharedViewModel";
}
