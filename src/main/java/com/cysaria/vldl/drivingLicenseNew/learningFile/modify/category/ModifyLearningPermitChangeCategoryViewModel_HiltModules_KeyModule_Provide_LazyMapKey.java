package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category;

/**
 * String key for the marker entry; it must stay equal to the binds entry's name.
 */
public final class ModifyLearningPermitChangeCategoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // References the key class so its type is retained.
  static ModifyLearningPermitChangeCategoryViewModel keepFieldType;

  public static String lazyClassKeyName =
      "com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.ModifyLearningPermitChangeCategoryViewModel";
}
