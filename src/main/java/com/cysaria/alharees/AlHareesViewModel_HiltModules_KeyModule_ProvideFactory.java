/*
 * Wraps KeyModule.provide as a Factory<String>. create always returns the single holder instance,
 * and get delegates to the static provide. That method fails if the module method returns null.
 */
package com.cysaria.alharees;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlHareesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AlHareesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AlHareesViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initialises this holder on first use in create, so the single instance is built lazily
   * and at most once.
   */
  private static final class InstanceHolder {
    private static final AlHareesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AlHareesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
