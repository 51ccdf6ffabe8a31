/*
 * Exposes KeyModule.provide() as a stateless Factory<String> shared through one lazily created
 * instance.
 */
package com.cysaria.docs.ui_new.scooter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScooterDocDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ScooterDocDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the wrapped method ever returns null; here it returns a
    // constant literal.
    return Preconditions.checkNotNullFromProvides(ScooterDocDetailsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built only when create() first loads this holder, once per class loader.
   */
  private static final class InstanceHolder {
    private static final ScooterDocDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScooterDocDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
