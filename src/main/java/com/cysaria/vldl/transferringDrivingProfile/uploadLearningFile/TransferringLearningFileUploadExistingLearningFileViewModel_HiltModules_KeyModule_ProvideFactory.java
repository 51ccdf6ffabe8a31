/*
 * Feeds KeyModule's key string into Dagger's set of view model keys. provide passes the value
 * through Preconditions.checkNotNullFromProvides, which throws if it is null. The factory has no
 * state, so create always returns the single instance from InstanceHolder.
 */
package com.cysaria.vldl.transferringDrivingProfile.uploadLearningFile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransferringLearningFileUploadExistingLearningFileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TransferringLearningFileUploadExistingLearningFileViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TransferringLearningFileUploadExistingLearningFileViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder is loaded on first use of create, so INSTANCE is made once and lazily.
   */
  private static final class InstanceHolder {
    private static final TransferringLearningFileUploadExistingLearningFileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransferringLearningFileUploadExistingLearningFileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
