/*
 * String form of the plate return view model's class, the key for BindsModule's binds map entry,
 * with a static field of that type.
 */
package com.cysaria.vldl.cancel_vehicle_registration.plateReturnMethod;

@SuppressWarnings("nullness")
public final class CancelVehicleRegistrationPlateReturnMethodScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CancelVehicleRegistrationPlateReturnMethodScreenViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.cancel_vehicle_registration.plateReturnMethod.CancelVehicleRegistrationPlateReturnMethodScreenViewModel";
}
