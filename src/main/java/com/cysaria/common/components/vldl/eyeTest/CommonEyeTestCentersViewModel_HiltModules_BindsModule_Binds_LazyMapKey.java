package com.cysaria.common.components.vldl.eyeTest;

/**
 * Holds the class name used as the lazy map key for the view model binding.
 */
public final class CommonEyeTestCentersViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must stay the exact full name of the view model class, as the key is looked up by this string.
   */
  public static String lazyClassKeyName = "com.cysaria.common.components.vldl.eyeTest.CommonEyeTestCentersViewModel";
  static CommonEyeTestCentersViewModel keepFieldType;
}
