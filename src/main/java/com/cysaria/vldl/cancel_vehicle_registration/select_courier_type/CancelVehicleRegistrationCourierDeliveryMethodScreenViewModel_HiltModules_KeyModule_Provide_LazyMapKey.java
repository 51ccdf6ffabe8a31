package com.cysaria.vldl.cancel_vehicle_registration.select_courier_type;

// Keeps the view model's class name for the lazy class key of the provide method.
public final class CancelVehicleRegistrationCourierDeliveryMethodScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The field is never read; its type keeps the view model class referenced while the key stays a
   * string.
   */
  static CancelVehicleRegistrationCourierDeliveryMethodScreenViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified name exactly, or the lazy key stops matching the
   * class.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.cancel_vehicle_registration.select_courier_type.CancelVehicleRegistrationCourierDeliveryMethodScreenViewModel";
}
