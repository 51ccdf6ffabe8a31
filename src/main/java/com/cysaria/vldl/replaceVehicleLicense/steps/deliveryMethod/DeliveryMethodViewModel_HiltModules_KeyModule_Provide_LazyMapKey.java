package com.cysaria.vldl.replaceVehicleLicense.steps.deliveryMethod;

/**
 * Map key that is bound by {@link DeliveryMethodViewModel_HiltModules.KeyModule}.
 */
public final class DeliveryMethodViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps DeliveryMethodViewModel referenced so shrinking does not remove the class named below.
   */
  static DeliveryMethodViewModel keepFieldType;

  /**
   * Must equal the fully qualified class name for the key module lookup to succeed.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.replaceVehicleLicense.steps.deliveryMethod.DeliveryMethodViewModel";
}
