package com.cysaria.vldl.replaceVehicleLicense.steps.courierMethod;

/**
 * A class to provide the String key for the Dagger @Provides @IntoMap description.
 */
public final class CourierMethodViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The lazy class name which will be used as the key.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.replaceVehicleLicense.steps.courierMethod.CourierMethodViewModel";

  /**
   * Keeps the key class referenced so it survives shrinking under the same name.
   */
  static CourierMethodViewModel keepFieldType;
}
