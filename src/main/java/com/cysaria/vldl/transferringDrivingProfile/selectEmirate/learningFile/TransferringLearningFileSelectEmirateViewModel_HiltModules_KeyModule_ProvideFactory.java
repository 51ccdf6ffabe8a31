/*
 * Exposes KeyModule's key string as a Dagger Factory. provide wraps the call in
 * Preconditions.checkNotNullFromProvides, so a null key throws instead of entering the set, and
 * create returns a single cached instance.
 */
package com.cysaria.vldl.transferringDrivingProfile.selectEmirate.learningFile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransferringLearningFileSelectEmirateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TransferringLearningFileSelectEmirateViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TransferringLearningFileSelectEmirateViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder is initialised on first access through create, which gives one instance without
   * explicit locking.
   */
  private static final class InstanceHolder {
    private static final TransferringLearningFileSelectEmirateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransferringLearningFileSelectEmirateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
