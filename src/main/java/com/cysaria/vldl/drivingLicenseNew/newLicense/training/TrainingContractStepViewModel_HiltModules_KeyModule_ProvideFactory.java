/*
 * Supplies the KeyModule boolean through one shared factory. create() returns the single instance
 * held in InstanceHolder, and get() boxes the result of provide(), which delegates to
 * KeyModule.provide(), so every call yields true.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.training;

import dagger.internal.Factory;

public final class TrainingContractStepViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean>
{    @Override
  public Boolean get() {
    return provide();
  }

  public static TrainingContractStepViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TrainingContractStepViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises this holder, and so INSTANCE, only when create() first reads it.
   */
  private static final class InstanceHolder {
    static final TrainingContractStepViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TrainingContractStepViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
