/*
 * Hands the key string from KeyModule.provide to Dagger as a Factory<String>. The factory holds no
 * state, so create() returns one shared instance that InstanceHolder builds on first access.
 */
package com.cysaria.alharees.screens.success;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlHadeesSuccessViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AlHadeesSuccessViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the @Provides method returns null,
    // because the binding is not nullable.
    return Preconditions.checkNotNullFromProvides(AlHadeesSuccessViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AlHadeesSuccessViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AlHadeesSuccessViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
