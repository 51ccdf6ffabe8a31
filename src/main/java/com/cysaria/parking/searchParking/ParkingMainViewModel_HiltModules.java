/*
 * Makes ParkingMainViewModel available through Dagger multibindings. BindsModule enters it into a
 * ViewModel map under its fully qualified class name, and KeyModule adds that name to a set of
 * strings, so both string literals have to match.
 */
package com.cysaria.parking.searchParking;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ParkingMainViewModel_HiltModules {
  private ParkingMainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.parking.searchParking.ParkingMainViewModel")
    public abstract ViewModel binds(ParkingMainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.parking.searchParking.ParkingMainViewModel";
    }
  }
}
