/*
 * Keeps the binds map key as the view model's class name string, with a typed field that
 * references that class.
 */
package com.cysaria.vldl.updateVehicleInformation.payment.status;

public final class UpdateVehiclePaymentStatusScreenVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static UpdateVehiclePaymentStatusScreenVM keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.updateVehicleInformation.payment.status.UpdateVehiclePaymentStatusScreenVM";
}
