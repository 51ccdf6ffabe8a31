/*
 * Turns UaePass KeyModule.provide into a Dagger Factory of String. Because it has no state, create
 * always hands back the lazily built instance in InstanceHolder.
 */
package com.cysaria.uaepass;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UaePassViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UaePassViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Rejects a null return from the provides method with an exception at resolution time.
    return Preconditions.checkNotNullFromProvides(UaePassViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final UaePassViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UaePassViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
