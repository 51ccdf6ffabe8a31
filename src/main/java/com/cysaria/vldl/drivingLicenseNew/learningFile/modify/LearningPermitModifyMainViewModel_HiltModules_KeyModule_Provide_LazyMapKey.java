package com.cysaria.vldl.drivingLicenseNew.learningFile.modify;

/**
 * String key for the key module's map entry; it must stay equal to the name used by the binds
 * module entry.
 */
public final class LearningPermitModifyMainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // References the key class so its type is retained.
  static LearningPermitModifyMainViewModel keepFieldType;

  public static String lazyClassKeyName =
      "com.cysaria.vldl.drivingLicenseNew.learningFile.modify.LearningPermitModifyMainViewModel";
}
