/*
 * Supplies the upload-existing-learning-file view model's class name as a string, keying the
 * KeyModule's provided entry.
 */
package com.cysaria.vldl.transferringDrivingProfile.uploadLearningFile;

public final class TransferringLearningFileUploadExistingLearningFileViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.vldl.transferringDrivingProfile.uploadLearningFile.TransferringLearningFileUploadExistingLearningFileViewModel";

  /**
   * Never set here; it serves as a typed reference to the view model only.
   */
  static TransferringLearningFileUploadExistingLearningFileViewModel keepFieldType;
}
