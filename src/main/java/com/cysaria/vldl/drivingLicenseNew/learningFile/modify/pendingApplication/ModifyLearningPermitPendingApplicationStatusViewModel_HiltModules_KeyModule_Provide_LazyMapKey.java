package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.pendingApplication;

public final class ModifyLearningPermitPendingApplicationStatusViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Field of the keyed type so the class is kept alongside its lazy key name
  static ModifyLearningPermitPendingApplicationStatusViewModel keepFieldType;

  /**
   * Same key string as the BindsModule entry, so both maps agree on the key for this class.
   */
  public static String lazyClassKeyName = "com.cysaria.vldl.drivingLicenseNew.learningFile.modify.pendingApplication.ModifyLearningPermitPendingApplicationStatusViewModel";
}
