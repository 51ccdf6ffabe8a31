package com.cysaria.common.components.passport.form;

/**
 * Holds the class name used as the lazy map key for the view model binding.
 */
public final class CommonPassportFormViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The key is the class name as a string, so renaming or moving the view model class needs this
   * value changed too.
   */
  public static String lazyClassKeyName = "com.cysaria.common.components.passport.form.CommonPassportFormViewModel";
  static CommonPassportFormViewModel keepFieldType;
}
