/*
 * Keeps the payment view model's class name as the string key of the KeyModule's boolean entry.
 */
package com.cysaria.vldl.updateVehicleInformation.payment;

public final class UpdateVehicleInfoPaymentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.vldl.updateVehicleInformation.payment.UpdateVehicleInfoPaymentViewModel";

  static UpdateVehicleInfoPaymentViewModel keepFieldType;
}
