package com.cysaria.vldl.cancel_vehicle_registration.selectVehiclePlates;

// Keeps the view model's class name for the lazy class key of the provide method.
public final class SelectVehiclePlateVM_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The field is never read; its type keeps the view model class referenced for the string key.
   */
  static SelectVehiclePlateVM keepFieldType;

  /**
   * Must equal the view model's fully qualified name, or the lazy key fails to match.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.cancel_vehicle_registration.selectVehiclePlates.SelectVehiclePlateVM";
}
