/*
 * Exposes the key string from KeyModule as a Factory of String. The create method always hands out
 * one shared instance, and get and the static provide both return the checked module value.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.success;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PermitSuccessViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PermitSuccessViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // If the module method returns null, this call throws a NullPointerException instead of
    // passing null into the set.
    return Preconditions.checkNotNullFromProvides(PermitSuccessViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created when this holder class is first initialised, which the JVM does once, so
   * every create call gets the same object.
   */
  private static final class InstanceHolder {
    private static final PermitSuccessViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PermitSuccessViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
