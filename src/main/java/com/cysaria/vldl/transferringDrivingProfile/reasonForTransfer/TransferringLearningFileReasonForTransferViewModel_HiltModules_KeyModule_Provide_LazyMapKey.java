/*
 * Holds the same reason-for-transfer view model class name, used here as the key of the
 * KeyModule's provided entry.
 */
package com.cysaria.vldl.transferringDrivingProfile.reasonForTransfer;

public final class TransferringLearningFileReasonForTransferViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.cysaria.vldl.transferringDrivingProfile.reasonForTransfer.TransferringLearningFileReasonForTransferViewModel";

  /**
   * Never set here; it only gives the class a typed reference to that view model.
   */
  static TransferringLearningFileReasonForTransferViewModel keepFieldType;
}
