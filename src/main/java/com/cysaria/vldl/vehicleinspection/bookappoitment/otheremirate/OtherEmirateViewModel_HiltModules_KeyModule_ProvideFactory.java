/*
 * Exposes KeyModule.provide as a stateless Dagger factory of String. create hands out one shared
 * holder instance, and get delegates to the static provide, which null-checks the module's value.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment.otheremirate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OtherEmirateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OtherEmirateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same object, because the factory holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OtherEmirateViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OtherEmirateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OtherEmirateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
