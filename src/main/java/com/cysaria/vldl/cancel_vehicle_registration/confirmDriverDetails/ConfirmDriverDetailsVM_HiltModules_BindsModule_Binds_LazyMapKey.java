/*
 * Class-name string that keys the ConfirmDriverDetailsVM ViewModel binding lazily, alongside a
 * field typed with that class.
 */
package com.cysaria.vldl.cancel_vehicle_registration.confirmDriverDetails;

public final class ConfirmDriverDetailsVM_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.vldl.cancel_vehicle_registration.confirmDriverDetails.ConfirmDriverDetailsVM";

  static ConfirmDriverDetailsVM keepFieldType;
}
