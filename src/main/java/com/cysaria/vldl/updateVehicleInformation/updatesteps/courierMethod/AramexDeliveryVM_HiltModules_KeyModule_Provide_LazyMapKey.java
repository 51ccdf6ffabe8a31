/*
 * Keeps the provide map key as the view model's class name, with a typed field that references
 * that class.
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps.courierMethod;

public final class AramexDeliveryVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static AramexDeliveryVM keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.updateVehicleInformation.updatesteps.courierMethod.AramexDeliveryVM";
}
