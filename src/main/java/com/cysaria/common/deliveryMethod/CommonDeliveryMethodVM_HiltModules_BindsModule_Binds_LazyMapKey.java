package com.cysaria.common.deliveryMethod;

/**
 * Holds the class name used as the lazy map key for the view model binding.
 */
public final class CommonDeliveryMethodVM_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must stay the exact full name of the view model class, since the key is matched by string.
   */
  public static String lazyClassKeyName = "com.cysaria.common.deliveryMethod.CommonDeliveryMethodVM";
  static CommonDeliveryMethodVM keepFieldType;
}
