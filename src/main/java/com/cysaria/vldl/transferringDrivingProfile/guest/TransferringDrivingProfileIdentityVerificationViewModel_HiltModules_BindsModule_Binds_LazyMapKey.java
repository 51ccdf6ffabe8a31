package com.cysaria.vldl.transferringDrivingProfile.guest;

/**
 * Holds the class-name key for the identity verification view model, which lives in the guest
 * package.
 */
public final class TransferringDrivingProfileIdentityVerificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the view model type so it survives shrinking.
  static TransferringDrivingProfileIdentityVerificationViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified name, with the guest package.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.transferringDrivingProfile.guest.TransferringDrivingProfileIdentityVerificationViewModel";
}
