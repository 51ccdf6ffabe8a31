/*
 * Stores the upload-existing-learning-file view model's class name as the string key of its Binds
 * map entry.
 */
package com.cysaria.vldl.transferringDrivingProfile.uploadLearningFile;

public final class TransferringLearningFileUploadExistingLearningFileViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.vldl.transferringDrivingProfile.uploadLearningFile.TransferringLearningFileUploadExistingLearningFileViewModel";

  /**
   * Left null; it only ties this key class to the view model type.
   */
  static TransferringLearningFileUploadExistingLearningFileViewModel keepFieldType;
}
