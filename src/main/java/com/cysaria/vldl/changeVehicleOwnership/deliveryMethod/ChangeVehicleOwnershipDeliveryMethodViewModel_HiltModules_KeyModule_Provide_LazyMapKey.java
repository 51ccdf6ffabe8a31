/*
 * Holds the fully qualified class name of ChangeVehicleOwnershipDeliveryMethodViewModel as a
 * public string key, paired with a static field declaring that same type.
 */
package com.cysaria.vldl.changeVehicleOwnership.deliveryMethod;

public final class ChangeVehicleOwnershipDeliveryMethodViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ChangeVehicleOwnershipDeliveryMethodViewModel keepFieldType;

  public static String lazyClassKeyName = "com.cysaria.vldl.changeVehicleOwnership.deliveryMethod.ChangeVehicleOwnershipDeliveryMethodViewModel";
}
