package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.pendingApplication;

public final class ModifyLearningPermitPendingApplicationStatusViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Field of the keyed type so the class is kept alongside its lazy key name
  static ModifyLearningPermitPendingApplicationStatusViewModel keepFieldType;

  /**
   * Has to match the qualified name of the keyed class, or the string-keyed lookup misses this
   * entry.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.drivingLicenseNew.learningFile.modify.pendingApplication.ModifyLearningPermitPendingApplicationStatusViewModel";
}
