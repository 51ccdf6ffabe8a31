package com.cysaria.vldl.transferringDrivingProfile.firstScreen;

/**
 * Key holder on the key-provider side for the first screen view model.
 */
public final class TransferringDrivingProfileFirstScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the view model type so it survives shrinking.
  static TransferringDrivingProfileFirstScreenViewModel keepFieldType;

  /**
   * Must stay identical to the binds-side key, case included.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.transferringDrivingProfile.firstScreen.TransferringDrivingProfileFirstScreenViewModel";
}
