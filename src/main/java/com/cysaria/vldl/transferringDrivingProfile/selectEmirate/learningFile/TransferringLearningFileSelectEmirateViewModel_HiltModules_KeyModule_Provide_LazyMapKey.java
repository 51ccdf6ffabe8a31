/*
 * Gives the learning-file select-emirate view model's class name as the string key for the
 * KeyModule's entry.
 */
package com.cysaria.vldl.transferringDrivingProfile.selectEmirate.learningFile;

public final class TransferringLearningFileSelectEmirateViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.vldl.transferringDrivingProfile.selectEmirate.learningFile.TransferringLearningFileSelectEmirateViewModel";

  /**
   * Never assigned here; it only refers to the view model type.
   */
  static TransferringLearningFileSelectEmirateViewModel keepFieldType;
}
