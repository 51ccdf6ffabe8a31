/*
 * Supplies KeyModule's class-name string as a Dagger Factory. get and the static provide both call
 * KeyModule.provide and pass the result through Preconditions.checkNotNullFromProvides, which
 * throws on null. create hands out one shared, stateless instance.
 */
package com.cysaria.vldl.vehicleregistration.common.searchchassis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchByChassisNumberVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SearchByChassisNumberVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SearchByChassisNumberVM_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers building the single instance until create is first called.
   */
  private static final class InstanceHolder {
    private static final SearchByChassisNumberVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchByChassisNumberVM_HiltModules_KeyModule_ProvideFactory();
  }
}
