/*
 * Supplies the KeyModule string to Dagger as a Factory<String>. get() and the static provide()
 * both end in KeyModule.provide() and throw if it returns null. create() hands out one shared
 * instance, held in a nested class, so it is built only when create() first runs.
 */
package com.cysaria.services.salik.activeTag;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActiveTagSharedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ActiveTagSharedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ActiveTagSharedViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ActiveTagSharedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ActiveTagSharedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
