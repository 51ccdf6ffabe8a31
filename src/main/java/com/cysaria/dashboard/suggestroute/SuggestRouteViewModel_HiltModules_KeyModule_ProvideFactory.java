/*
 * Dagger factory for the string that KeyModule.provide returns. get and provide both delegate to
 * it, and checkNotNullFromProvides rejects a null result. create hands out one shared instance
 * from InstanceHolder, which class initialization builds on first use.
 */
package com.cysaria.dashboard.suggestroute;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SuggestRouteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SuggestRouteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SuggestRouteViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SuggestRouteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SuggestRouteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
