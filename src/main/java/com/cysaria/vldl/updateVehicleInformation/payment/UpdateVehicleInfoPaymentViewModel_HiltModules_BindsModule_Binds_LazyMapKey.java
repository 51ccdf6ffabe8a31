/*
 * Stores the payment view model's class name as the string key for its Binds map entry;
 * keepFieldType only references that type.
 */
package com.cysaria.vldl.updateVehicleInformation.payment;

public final class UpdateVehicleInfoPaymentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.vldl.updateVehicleInformation.payment.UpdateVehicleInfoPaymentViewModel";

  static UpdateVehicleInfoPaymentViewModel keepFieldType;
}
