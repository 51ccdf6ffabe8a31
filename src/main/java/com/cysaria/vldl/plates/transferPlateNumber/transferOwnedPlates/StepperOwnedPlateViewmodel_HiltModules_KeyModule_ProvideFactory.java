/*
 * Exposes KeyModule's class-name string to Dagger as a Factory<String>. create returns a single
 * shared instance. get and provide both return the string after a not-null check.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StepperOwnedPlateViewmodel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StepperOwnedPlateViewmodel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide returns null, so a null never reaches
    // the key set.
    return Preconditions.checkNotNullFromProvides(StepperOwnedPlateViewmodel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created only when create first touches this holder class.
   */
  private static final class InstanceHolder {
    private static final StepperOwnedPlateViewmodel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StepperOwnedPlateViewmodel_HiltModules_KeyModule_ProvideFactory();
  }
}
