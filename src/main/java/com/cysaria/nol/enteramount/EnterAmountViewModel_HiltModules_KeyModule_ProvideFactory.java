/*
 * Serves the EnterAmountViewModel key string as a Dagger Factory of String. The create method
 * returns one shared instance, and get goes through the static provide method to
 * KeyModule.provide.
 */
package com.cysaria.nol.enteramount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EnterAmountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EnterAmountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Dagger's null check throws a NullPointerException if the provides method ever returns null.
    return Preconditions.checkNotNullFromProvides(EnterAmountViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialised on first access, so the single instance is built lazily, and
   * the JVM performs that initialisation once.
   */
  private static final class InstanceHolder {
    private static final EnterAmountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EnterAmountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
