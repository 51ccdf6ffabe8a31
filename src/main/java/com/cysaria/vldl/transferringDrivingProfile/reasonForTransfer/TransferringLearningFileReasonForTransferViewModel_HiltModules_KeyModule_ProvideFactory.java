/*
 * Exposes the reason-for-transfer ViewModel's key string as a Dagger Factory. get and the static
 * provide both return KeyModule.provide's string after a non-null check. create always hands back
 * one instance built on first use by InstanceHolder.
 */
package com.cysaria.vldl.transferringDrivingProfile.reasonForTransfer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransferringLearningFileReasonForTransferViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TransferringLearningFileReasonForTransferViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails fast with an exception if the provided string is null.
    return Preconditions.checkNotNullFromProvides(TransferringLearningFileReasonForTransferViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Initialized when InstanceHolder is first loaded, which the JVM does once and without extra
     * locking.
     */
    private static final TransferringLearningFileReasonForTransferViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransferringLearningFileReasonForTransferViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
