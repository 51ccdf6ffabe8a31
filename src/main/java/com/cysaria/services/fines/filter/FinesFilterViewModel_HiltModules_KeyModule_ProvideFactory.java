/*
 * Provides the FinesFilterViewModel name from KeyModule as a Factory of String, reusing one
 * instance that the holder class creates on first access to create.
 */
package com.cysaria.services.fines.filter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FinesFilterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FinesFilterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(FinesFilterViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FinesFilterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FinesFilterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
