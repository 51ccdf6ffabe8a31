/*
 * Class-name key for the UaePassViewModel key entry, with a field of that type.
 */
package com.cysaria.uaepass;

public final class UaePassViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.uaepass.UaePassViewModel";

  static UaePassViewModel keepFieldType;
}
