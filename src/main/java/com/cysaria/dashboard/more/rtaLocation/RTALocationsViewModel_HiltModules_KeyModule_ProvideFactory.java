/*
 * Provides the RTALocationsViewModel key string as a Factory of String, using one stateless
 * instance that is created lazily on first use.
 */
package com.cysaria.dashboard.more.rtaLocation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RTALocationsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RTALocationsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides would throw on a null result; provide() returns a constant literal,
    // so that string is passed through unchanged.
    return Preconditions.checkNotNullFromProvides(RTALocationsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RTALocationsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RTALocationsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
