/*
 * Hands Dagger the SeasonalParkingViewModel key string as a Factory<String>; get() routes through
 * the static provide(), and create() returns the one lazily built shared instance.
 */
package com.cysaria.parking.seasonalParking.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SeasonalParkingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SeasonalParkingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide() returns null, so a null key never reaches the key set.
    return Preconditions.checkNotNullFromProvides(SeasonalParkingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SeasonalParkingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SeasonalParkingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
