package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.approvedApplication;

/**
 * Keeps the view model type reachable while the map key is given by name as a string.
 */
public final class ModifyLearningPermitApprovedScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // References the key class so its type is retained.
  static ModifyLearningPermitApprovedScreenViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified class name, including the approvedApplication
   * package.
   */
  public static String lazyClassKeyName =
      "com.cysaria.vldl.drivingLicenseNew.learningFile.modify.approvedApplication.ModifyLearningPermitApprovedScreenViewModel";
}
