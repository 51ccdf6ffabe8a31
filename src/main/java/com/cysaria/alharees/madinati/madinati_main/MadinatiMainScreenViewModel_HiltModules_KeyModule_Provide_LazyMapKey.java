/*
 * Records the key name for KeyModule's LazyClassKey map entry.
 */
package com.cysaria.alharees.madinati.madinati_main;

public final class MadinatiMainScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal the view model's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.cysaria.alharees.madinati.madinati_main.MadinatiMainScreenViewModel";

  static MadinatiMainScreenViewModel keepFieldType;
}
