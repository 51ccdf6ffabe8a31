/*
 * Supplies the fully qualified name used as KeyModule's lazy map key; keepFieldType references the
 * class that name identifies.
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps.deliveryMethod;

public final class UpdateVehicleInfoDeliveryVM_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.vldl.updateVehicleInformation.updatesteps.deliveryMethod.UpdateVehicleInfoDeliveryVM";

  static UpdateVehicleInfoDeliveryVM keepFieldType;
}
