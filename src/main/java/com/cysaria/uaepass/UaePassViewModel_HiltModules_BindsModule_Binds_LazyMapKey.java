/*
 * Class-name key for the UaePassViewModel binding, with a field of that type.
 */
package com.cysaria.uaepass;

public final class UaePassViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.uaepass.UaePassViewModel";

  static UaePassViewModel keepFieldType;
}
