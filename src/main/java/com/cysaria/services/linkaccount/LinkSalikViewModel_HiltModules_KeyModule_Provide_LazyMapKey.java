/*
 * Holds LinkSalikViewModel's class name as a string, used as its KeyModule lazy map key.
 */
package com.cysaria.services.linkaccount;

public final class LinkSalikViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static LinkSalikViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.services.linkaccount.LinkSalikViewModel" ;
}
