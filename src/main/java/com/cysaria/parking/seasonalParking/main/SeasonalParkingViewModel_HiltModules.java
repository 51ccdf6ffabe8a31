/*
 * Contributes SeasonalParkingViewModel to Hilt's ViewModel map under its fully qualified class
 * name and adds that name to the key set. The two string literals must match each other and the
 * class's actual location.
 */
package com.cysaria.parking.seasonalParking.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hilt modules that register this ViewModel in the ViewModel map and its class name in the key set.
 */
public final class SeasonalParkingViewModel_HiltModules {
  private SeasonalParkingViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.parking.seasonalParking.main.SeasonalParkingViewModel")
    public abstract ViewModel binds(SeasonalParkingViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Static, so Dagger can call it without a KeyModule instance, which the private constructor
     * prevents anyway.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.parking.seasonalParking.main.SeasonalParkingViewModel";
    }
  }
}
