/*
 * Keeps HappinessMeterVM's qualified name as a lazy map key, alongside a field of its type.
 */
package com.cysaria.common.happiness;

public final class HappinessMeterVM_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.common.happiness.HappinessMeterVM";

  static HappinessMeterVM keepFieldType;
}
