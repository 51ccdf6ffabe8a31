package com.cysaria.vldl.transferringDrivingProfile.guest;

/**
 * Key holder on the key-provider side for the identity verification view model.
 */
public final class TransferringDrivingProfileIdentityVerificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the view model type so it survives shrinking.
  static TransferringDrivingProfileIdentityVerificationViewModel keepFieldType;

  /**
   * Must stay identical to the binds-side key.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.transferringDrivingProfile.guest.TransferringDrivingProfileIdentityVerificationViewModel";
}
