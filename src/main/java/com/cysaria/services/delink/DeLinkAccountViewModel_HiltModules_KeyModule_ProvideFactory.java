/*
 * Hands out the DeLinkAccountViewModel key string through a stateless Dagger factory. create
 * returns the single instance built when InstanceHolder is first loaded.
 */
package com.cysaria.services.delink;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeLinkAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeLinkAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Passing the module result through checkNotNullFromProvides turns a null key into an
    // immediate exception.
    return Preconditions.checkNotNullFromProvides(DeLinkAccountViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DeLinkAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeLinkAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
