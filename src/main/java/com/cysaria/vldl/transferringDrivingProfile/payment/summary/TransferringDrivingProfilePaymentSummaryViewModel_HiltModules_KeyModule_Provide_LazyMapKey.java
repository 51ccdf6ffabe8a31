package com.cysaria.vldl.transferringDrivingProfile.payment.summary;

/**
 * Key holder on the key-provider side for the profile payment summary view model.
 */
public final class TransferringDrivingProfilePaymentSummaryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the view model type so it survives shrinking.
  static TransferringDrivingProfilePaymentSummaryViewModel keepFieldType;

  /**
   * Must stay identical to the binds-side key.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.transferringDrivingProfile.payment.summary.TransferringDrivingProfilePaymentSummaryViewModel";
}
