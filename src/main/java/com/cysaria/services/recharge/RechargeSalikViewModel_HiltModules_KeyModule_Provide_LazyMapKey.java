/*
 * Holds RechargeSalikViewModel's fully qualified class name as a string, used as its KeyModule
 * lazy map key.
 */
package com.cysaria.services.recharge;

public final class RechargeSalikViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static RechargeSalikViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.services.recharge.RechargeSalikViewModel" ;
}
