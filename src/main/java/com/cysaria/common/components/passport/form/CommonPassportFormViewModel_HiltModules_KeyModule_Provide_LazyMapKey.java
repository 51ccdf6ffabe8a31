package com.cysaria.common.components.passport.form;

/**
 * Holds the class name used as the lazy map key for the view model key entry.
 */
public final class CommonPassportFormViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Kept identical to the binding key string, so the key entry and the binding share one map slot.
   */
  public static String lazyClassKeyName = "com.cysaria.common.components.passport.form.CommonPassportFormViewModel";
  static CommonPassportFormViewModel keepFieldType;
}
