package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.vip;

public final class ModifyProfileToVipViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Field of the keyed type so the class is kept alongside its lazy key name
  static ModifyProfileToVipViewModel keepFieldType;

  /**
   * Must match the qualified name of the keyed class for the string lookup to work.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.drivingLicenseNew.learningFile.modify.vip.ModifyProfileToVipViewModel";
}
