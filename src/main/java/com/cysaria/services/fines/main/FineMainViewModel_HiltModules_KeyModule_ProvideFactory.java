/*
 * Dagger factory for the main fines ViewModel's key string; get() delegates to the static
 * provide(), which null-checks KeyModule.provide().
 */
package com.cysaria.services.fines.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FineMainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * The factory is a stateless singleton: the holder class is initialised on the first call, and
   * the JVM does that exactly once, even across threads.
   */
  public static FineMainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FineMainViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FineMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FineMainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
