package com.cysaria.vldl.vehicleregistration.common;

/**
 * A class to reference SharedViewModel in LazyClassKey.
 */
public final class SharedViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Field typed as SharedViewModel so that shrinking keeps the class whose name the lazy key
   * stores.
   */
  static SharedViewModel keepFieldType;

  /**
   * Must match SharedViewModel's fully qualified name exactly, or the lazy key won't resolve.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.vehicleregistration.common.SharedViewModel";
}
