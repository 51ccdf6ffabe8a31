/*
 * Exposes the PossessionStepsVM key string from KeyModule as a Dagger Factory through one lazily
 * created instance; get() and provide() both return the string after a null check.
 */
package com.cysaria.vldl.vehicleregistration.nonregistered.possessionsteps;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PossessionStepsVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PossessionStepsVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException if the module method ever returns null.
    return Preconditions.checkNotNullFromProvides(PossessionStepsVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PossessionStepsVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new PossessionStepsVM_HiltModules_KeyModule_ProvideFactory();
  }
}
