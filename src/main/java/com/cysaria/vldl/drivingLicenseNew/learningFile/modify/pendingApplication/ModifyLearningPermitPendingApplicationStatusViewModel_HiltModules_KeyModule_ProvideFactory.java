/*
 * Exposes KeyModule.provide, which always returns true, as a Boolean factory backed by one shared
 * instance.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.pendingApplication;

import dagger.internal.Factory;

public final class ModifyLearningPermitPendingApplicationStatusViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ModifyLearningPermitPendingApplicationStatusViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // The instance is created on first access through the holder class, and class initialisation
    // makes only one of them.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // This delegates to the module method, so the value stays defined in a single place.
    return ModifyLearningPermitPendingApplicationStatusViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ModifyLearningPermitPendingApplicationStatusViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ModifyLearningPermitPendingApplicationStatusViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
