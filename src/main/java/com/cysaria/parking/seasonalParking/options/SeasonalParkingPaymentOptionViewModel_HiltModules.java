/*
 * Registers SeasonalParkingPaymentOptionViewModel with Dagger through two modules: BindsModule
 * puts the view model into the ViewModel map under its full class name, and KeyModule adds that
 * same name to a string set.
 */
package com.cysaria.parking.seasonalParking.options;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SeasonalParkingPaymentOptionViewModel_HiltModules {
  private SeasonalParkingPaymentOptionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The string key must match the name KeyModule returns; renaming the class means changing
     * both.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.parking.seasonalParking.options.SeasonalParkingPaymentOptionViewModel")
    public abstract ViewModel binds(SeasonalParkingPaymentOptionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class name to the set of view model keys.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.parking.seasonalParking.options.SeasonalParkingPaymentOptionViewModel";
    }
  }
}
