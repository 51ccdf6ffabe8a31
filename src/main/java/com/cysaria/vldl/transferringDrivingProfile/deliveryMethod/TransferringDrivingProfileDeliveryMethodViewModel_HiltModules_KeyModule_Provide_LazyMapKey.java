package com.cysaria.vldl.transferringDrivingProfile.deliveryMethod;

/**
 * Key holder on the key-provider side for the delivery method view model.
 */
public final class TransferringDrivingProfileDeliveryMethodViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the view model type so it survives shrinking.
  static TransferringDrivingProfileDeliveryMethodViewModel keepFieldType;

  /**
   * Must stay identical to the binds-side key, case included.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.transferringDrivingProfile.deliveryMethod.TransferringDrivingProfileDeliveryMethodViewModel";
}
