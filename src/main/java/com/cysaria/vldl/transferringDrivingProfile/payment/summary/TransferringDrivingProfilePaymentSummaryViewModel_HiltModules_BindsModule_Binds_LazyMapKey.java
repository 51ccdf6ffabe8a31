package com.cysaria.vldl.transferringDrivingProfile.payment.summary;

/**
 * Holds the class-name key for the profile payment summary view model on the binds side.
 */
public final class TransferringDrivingProfilePaymentSummaryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the view model type so it survives shrinking.
  static TransferringDrivingProfilePaymentSummaryViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified name; it differs from the report payment summary
   * key only by package.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.transferringDrivingProfile.payment.summary.TransferringDrivingProfilePaymentSummaryViewModel";
}
