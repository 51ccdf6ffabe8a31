/*
 * Holds the class name of the reason-for-transfer view model as the string key for its Binds map
 * entry.
 */
package com.cysaria.vldl.transferringDrivingProfile.reasonForTransfer;

public final class TransferringLearningFileReasonForTransferViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.vldl.transferringDrivingProfile.reasonForTransfer.TransferringLearningFileReasonForTransferViewModel";

  /**
   * Stays null; it only ties this key class to the view model type.
   */
  static TransferringLearningFileReasonForTransferViewModel keepFieldType;
}
