/*
 * Dagger factory for the CommonPlacesViewModel key string. The get and static provide methods
 * delegate to KeyModule.provide, and create always returns the one instance held by
 * InstanceHolder.
 */
package com.cysaria.common.components.places;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonPlacesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CommonPlacesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws rather than returning null if KeyModule.provide yields null.
    return Preconditions.checkNotNullFromProvides(CommonPlacesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CommonPlacesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommonPlacesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
