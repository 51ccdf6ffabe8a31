package com.cysaria.vldl.transferringDrivingProfile.payment.result;

/**
 * Holds the class-name key for the payment result view model on the binds side.
 */
public final class TransferringDrivingProfilePaymentResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the view model type so it survives shrinking.
  static TransferringDrivingProfilePaymentResultViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified name exactly.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.transferringDrivingProfile.payment.result.TransferringDrivingProfilePaymentResultViewModel";
}
