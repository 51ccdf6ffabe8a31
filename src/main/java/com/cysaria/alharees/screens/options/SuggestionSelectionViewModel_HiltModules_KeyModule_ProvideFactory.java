/*
 * Supplies the key string of SuggestionSelectionViewModel as a Factory<String>. get() and the
 * static provide() both read KeyModule.provide(), and create() always returns one shared instance
 * from a holder class.
 */
package com.cysaria.alharees.screens.options;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SuggestionSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SuggestionSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The null check throws only on a null return. KeyModule.provide() returns a literal, so it
    // never trips.
    return Preconditions.checkNotNullFromProvides(SuggestionSelectionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SuggestionSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SuggestionSelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
