package com.cysaria.vldl.drivingLicenseNew.learningFile.modify;

/**
 * The key class is given here by name as a string, so the view model class is not loaded just to
 * build the map.
 */
public final class LearningPermitModifyMainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // References the key class so its type is retained.
  static LearningPermitModifyMainViewModel keepFieldType;

  /**
   * Must match the view model's fully qualified name exactly, or the map entry will not line up
   * with the class.
   */
  public static String lazyClassKeyName =
      "com.cysaria.vldl.drivingLicenseNew.learningFile.modify.LearningPermitModifyMainViewModel";
}
