/*
 * Supplies the key string of MadinaTiSuccessViewModel to Dagger as a Factory<String>. get() and
 * the static provide() both delegate to KeyModule.provide(). create() always returns one shared
 * instance from a holder class, which the JVM loads on first use.
 */
package com.cysaria.alharees.madinati;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MadinaTiSuccessViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MadinaTiSuccessViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MadinaTiSuccessViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MadinaTiSuccessViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MadinaTiSuccessViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
