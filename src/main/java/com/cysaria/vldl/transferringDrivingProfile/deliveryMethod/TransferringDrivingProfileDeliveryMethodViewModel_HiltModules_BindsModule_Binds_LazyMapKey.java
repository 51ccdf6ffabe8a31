package com.cysaria.vldl.transferringDrivingProfile.deliveryMethod;

/**
 * Holds the class-name key for the delivery method view model on the binds side.
 */
public final class TransferringDrivingProfileDeliveryMethodViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the view model type so it survives shrinking.
  static TransferringDrivingProfileDeliveryMethodViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified name, including the mixed-case package segment.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.transferringDrivingProfile.deliveryMethod.TransferringDrivingProfileDeliveryMethodViewModel";
}
