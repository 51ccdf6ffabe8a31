/*
 * Exposes PossessionVM's key string as a stateless Dagger Factory. Its get and static provide both
 * return KeyModule.provide after checking it with Preconditions.checkNotNullFromProvides, and
 * create returns the single instance kept in InstanceHolder.
 */
package com.cysaria.vldl.vehicleregistration.nonregistered;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PossessionVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PossessionVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PossessionVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PossessionVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new PossessionVM_HiltModules_KeyModule_ProvideFactory();
  }
}
