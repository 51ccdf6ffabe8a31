/*
 * Records the key name for BindsModule's LazyClassKey map entry.
 */
package com.cysaria.alharees.madinati.madinati_main;

public final class MadinatiMainScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal the view model's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.cysaria.alharees.madinati.madinati_main.MadinatiMainScreenViewModel";

  static MadinatiMainScreenViewModel keepFieldType;
}
