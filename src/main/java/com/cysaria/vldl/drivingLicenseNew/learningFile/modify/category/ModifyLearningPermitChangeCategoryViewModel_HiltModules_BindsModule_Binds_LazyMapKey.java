package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category;

/**
 * Keeps the key type alive through shrinking while naming it as a string.
 */
public final class ModifyLearningPermitChangeCategoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // References the key class so its type is retained.
  static ModifyLearningPermitChangeCategoryViewModel keepFieldType;

  /**
   * Must exactly match the view model's fully qualified name in the category package.
   */
  public static String lazyClassKeyName =
      "com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.ModifyLearningPermitChangeCategoryViewModel";
}
