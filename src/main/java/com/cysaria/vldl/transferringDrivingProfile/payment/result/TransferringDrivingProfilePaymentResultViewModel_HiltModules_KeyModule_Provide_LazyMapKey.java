package com.cysaria.vldl.transferringDrivingProfile.payment.result;

/**
 * Key holder on the key-provider side for the payment result view model.
 */
public final class TransferringDrivingProfilePaymentResultViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the view model type so it survives shrinking.
  static TransferringDrivingProfilePaymentResultViewModel keepFieldType;

  /**
   * Must stay identical to the binds-side key.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.transferringDrivingProfile.payment.result.TransferringDrivingProfilePaymentResultViewModel";
}
