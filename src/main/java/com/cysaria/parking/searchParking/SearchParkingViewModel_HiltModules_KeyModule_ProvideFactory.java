/*
 * Supplies the SearchParkingViewModel key string through one shared factory: create() returns the
 * holder's instance, and get() delegates to provide(), which throws if KeyModule.provide() yields
 * null.
 */
package com.cysaria.parking.searchParking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchParkingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SearchParkingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SearchParkingViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder defers building INSTANCE until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final SearchParkingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchParkingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
