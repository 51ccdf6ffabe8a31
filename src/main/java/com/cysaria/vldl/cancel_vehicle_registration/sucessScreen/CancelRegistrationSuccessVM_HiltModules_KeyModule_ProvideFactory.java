/*
 * Dagger Factory for KeyModule's key string. The stateless factory is shared through a lazily
 * built singleton, and each lookup returns the literal after a not-null check.
 */
package com.cysaria.vldl.cancel_vehicle_registration.sucessScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CancelRegistrationSuccessVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CancelRegistrationSuccessVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The not-null check throws if the module ever returns null; with a constant return it always
    // passes.
    return Preconditions.checkNotNullFromProvides(CancelRegistrationSuccessVM_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created when create first touches this class, and only once.
   */
  private static final class InstanceHolder {
    private static final CancelRegistrationSuccessVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new CancelRegistrationSuccessVM_HiltModules_KeyModule_ProvideFactory();
  }
}
