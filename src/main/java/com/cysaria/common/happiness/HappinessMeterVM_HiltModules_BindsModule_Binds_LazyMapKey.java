/*
 * Holds HappinessMeterVM's qualified class name as a string map key, beside a typed field.
 */
package com.cysaria.common.happiness;

public final class HappinessMeterVM_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.common.happiness.HappinessMeterVM";

  static HappinessMeterVM keepFieldType;
}
