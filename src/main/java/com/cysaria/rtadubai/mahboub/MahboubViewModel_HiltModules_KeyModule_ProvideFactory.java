/*
 * Serves the KeyModule string key as a Dagger factory. create() returns one shared instance, and
 * get() and provide() both call KeyModule.provide(); checkNotNullFromProvides fails if that
 * returns null.
 */
package com.cysaria.rtadubai.mahboub;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MahboubViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MahboubViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MahboubViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Java loads this holder class only when create() first reads INSTANCE, so the instance is built
   * lazily.
   */
  private static final class InstanceHolder {
    private static final MahboubViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MahboubViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
