/*
 * Serves the GreenPointsViewModel key string through a Factory of String. One lazily built
 * instance is returned by every create() call.
 */
package com.cysaria.dashboard.more.greenpoints;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GreenPointsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GreenPointsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws only if KeyModule.provide() gives null. It returns a constant literal, so in practice
    // the call returns that literal.
    return Preconditions.checkNotNullFromProvides(GreenPointsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final GreenPointsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GreenPointsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
