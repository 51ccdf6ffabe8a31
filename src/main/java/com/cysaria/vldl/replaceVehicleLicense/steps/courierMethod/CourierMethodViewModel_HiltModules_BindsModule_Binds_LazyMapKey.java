package com.cysaria.vldl.replaceVehicleLicense.steps.courierMethod;

/**
 * A class to provide the String key for the Dagger @Binds @IntoMap description.
 */
public final class CourierMethodViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The lazy class name which will be used as the key.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.replaceVehicleLicense.steps.courierMethod.CourierMethodViewModel";

  /**
   * Keeps the key class referenced so its name still matches lazyClassKeyName after shrinking.
   */
  static CourierMethodViewModel keepFieldType;
}
