package com.cysaria.vldl.transferringDrivingProfile.firstScreen;

/**
 * Holds the class-name key for the first screen view model on the binds side.
 */
public final class TransferringDrivingProfileFirstScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the view model type so it survives shrinking.
  static TransferringDrivingProfileFirstScreenViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified name, including the mixed-case package segment.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.transferringDrivingProfile.firstScreen.TransferringDrivingProfileFirstScreenViewModel";
}
