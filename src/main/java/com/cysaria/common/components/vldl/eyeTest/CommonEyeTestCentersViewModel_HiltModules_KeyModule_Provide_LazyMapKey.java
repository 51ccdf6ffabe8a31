package com.cysaria.common.components.vldl.eyeTest;

/**
 * Holds the class name used as the lazy map key for the view model key entry.
 */
public final class CommonEyeTestCentersViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must match the binding key string for the two entries to line up.
   */
  public static String lazyClassKeyName = "com.cysaria.common.components.vldl.eyeTest.CommonEyeTestCentersViewModel";
  static CommonEyeTestCentersViewModel keepFieldType;
}
