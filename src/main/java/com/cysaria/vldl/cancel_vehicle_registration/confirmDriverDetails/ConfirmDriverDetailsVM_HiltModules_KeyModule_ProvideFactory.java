/*
 * Exposes KeyModule's class-name string as a Dagger Factory. create() returns one lazily built
 * holder instance. get() and provide() both delegate to the module and throw if it yields null.
 */
package com.cysaria.vldl.cancel_vehicle_registration.confirmDriverDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfirmDriverDetailsVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ConfirmDriverDetailsVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ConfirmDriverDetailsVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ConfirmDriverDetailsVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConfirmDriverDetailsVM_HiltModules_KeyModule_ProvideFactory();
  }
}
