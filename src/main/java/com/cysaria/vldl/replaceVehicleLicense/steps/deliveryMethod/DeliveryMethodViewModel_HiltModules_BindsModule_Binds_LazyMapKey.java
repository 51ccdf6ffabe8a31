package com.cysaria.vldl.replaceVehicleLicense.steps.deliveryMethod;

/**
 * Map key that is bound by {@link DeliveryMethodViewModel_HiltModules.BindsModule}.
 */
public final class DeliveryMethodViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This field's type keeps DeliveryMethodViewModel referenced so the class is not stripped while
   * only its name string is used.
   */
  static DeliveryMethodViewModel keepFieldType;

  /**
   * Must match the fully qualified class name exactly, or the lazy key points at no class.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.replaceVehicleLicense.steps.deliveryMethod.DeliveryMethodViewModel";
}
