package com.cysaria.vldl.changeVehicleOwnership.deliveryMethod;

/**
 * String map key for this view model's binding.
 */
public final class ChangeVehicleOwnershipDeliveryMethodViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ChangeVehicleOwnershipDeliveryMethodViewModel keepFieldType;

  /**
   * Must equal the fully qualified name of the view model class.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.changeVehicleOwnership.deliveryMethod.ChangeVehicleOwnershipDeliveryMethodViewModel";
}
