/*
 * Registers TollTripsVM for Hilt view-model injection. BindsModule places it in a string-keyed
 * ViewModel map, and KeyModule adds the matching class-name string to a set.
 */
package com.cysaria.services.salik.trips;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TollTripsVM_HiltModules {
  private TollTripsVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Must match the string KeyModule.provide returns, so both registrations point at TollTripsVM.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.services.salik.trips.TollTripsVM")
    public abstract ViewModel binds(TollTripsVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.services.salik.trips.TollTripsVM";
    }
  }
}
