package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.approvedApplication;

/**
 * Key name for the marker entry; it must match the binds entry's name for the same class.
 */
public final class ModifyLearningPermitApprovedScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // References the key class so its type is retained.
  static ModifyLearningPermitApprovedScreenViewModel keepFieldType;

  public static String lazyClassKeyName =
      "com.cysaria.vldl.drivingLicenseNew.learningFile.modify.approvedApplication.ModifyLearningPermitApprovedScreenViewModel";
}
