package com.cysaria.common.deliveryMethod;

/**
 * Holds the class name used as the lazy map key for the view model key entry.
 */
public final class CommonDeliveryMethodVM_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal the binding key string so both entries use the same key.
   */
  public static String lazyClassKeyName = "com.cysaria.common.deliveryMethod.CommonDeliveryMethodVM";
  static CommonDeliveryMethodVM keepFieldType;
}
