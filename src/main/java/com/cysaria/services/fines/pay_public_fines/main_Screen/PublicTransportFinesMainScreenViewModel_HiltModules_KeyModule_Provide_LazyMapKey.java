package com.cysaria.services.fines.pay_public_fines.main_Screen;

/**
 * Holds the class name used as the lazy class key of the key module entry.
 */
public final class PublicTransportFinesMainScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Typed as the view model so the class stays referenced while only its name is stored as a
   * string.
   */
  static PublicTransportFinesMainScreenViewModel keepFieldType;

  /**
   * Must match the view model's fully qualified name exactly, or the lazy key will not find the
   * class.
   */
  public static String lazyClassKeyName = "com.cysaria.services.fines.pay_public_fines.main_Screen.PublicTransportFinesMainScreenViewModel";
}
