package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.vip;

public final class ModifyProfileToVipViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Field of the keyed type so the class is kept alongside its lazy key name
  static ModifyProfileToVipViewModel keepFieldType;

  /**
   * The same key string as the BindsModule entry, so both maps key this class the same way.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.drivingLicenseNew.learningFile.modify.vip.ModifyProfileToVipViewModel";
}
