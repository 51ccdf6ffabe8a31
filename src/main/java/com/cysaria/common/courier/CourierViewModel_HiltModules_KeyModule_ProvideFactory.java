/*
 * Provides the CourierViewModel key string to Dagger. The get and static provide methods both go
 * through KeyModule.provide, and create returns one shared stateless instance.
 */
package com.cysaria.common.courier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CourierViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CourierViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Raises an exception if KeyModule.provide returns null.
    return Preconditions.checkNotNullFromProvides(CourierViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CourierViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CourierViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
