/*
 * Provides the TopupViewModel key string through a Dagger Factory of String. The create method
 * returns a single lazily built instance, and get forwards to the static provide method.
 */
package com.cysaria.nol.topup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TopupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TopupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The result of KeyModule.provide is null-checked, so a null return fails here with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(TopupViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder idiom delays building INSTANCE until create first reads it.
   */
  private static final class InstanceHolder {
    private static final TopupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TopupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
