/*
 * Adapts KeyModule.provide into a Dagger factory returning the TollTripsVM key. A null result is
 * rejected, and create always returns the same instance.
 */
package com.cysaria.services.salik.trips;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TollTripsVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TollTripsVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TollTripsVM_HiltModules.KeyModule.provide());
  }

  /**
   * The instance is made on first access to this class, which happens through create.
   */
  private static final class InstanceHolder {
    private static final TollTripsVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new TollTripsVM_HiltModules_KeyModule_ProvideFactory();
  }
}
