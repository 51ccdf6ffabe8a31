package com.cysaria.vldl.cancel_vehicle_registration.selectServiceCenter.test;

// Keeps the view model's class name for the lazy class key of the provide method.
public final class CenterViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The field is never read; its type keeps the view model class referenced for the string key.
   */
  static CenterViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified name, including the test package segment.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.cancel_vehicle_registration.selectServiceCenter.test.CenterViewModel";
}
