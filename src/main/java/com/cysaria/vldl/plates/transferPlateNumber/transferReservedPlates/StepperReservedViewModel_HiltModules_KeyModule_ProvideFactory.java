/*
 * Exposes KeyModule's class-name string to Dagger as a Factory<String>. create always returns one
 * shared instance. get and provide return the string after a not-null check.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferReservedPlates;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StepperReservedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StepperReservedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide returns null, which keeps nulls out of
    // the key set.
    return Preconditions.checkNotNullFromProvides(StepperReservedViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is loaded, and INSTANCE created, on the first call to create.
   */
  private static final class InstanceHolder {
    private static final StepperReservedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StepperReservedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
