/*
 * Serves as the Dagger factory for KeyModule's true entry. get() boxes the value from provide(),
 * which forwards to KeyModule.provide(). create() returns one shared instance from a nested holder
 * class, which the JVM initializes on first access without explicit locking.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.search;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchGrievanceFineViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SearchGrievanceFineViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SearchGrievanceFineViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SearchGrievanceFineViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchGrievanceFineViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
