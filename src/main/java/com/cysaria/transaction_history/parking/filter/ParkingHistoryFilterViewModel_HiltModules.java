/*
 * Registers ParkingHistoryFilterViewModel in two Dagger multibindings. BindsModule binds the
 * instance into a ViewModel map under its fully qualified class name, and KeyModule adds that same
 * name to a set of strings.
 */
package com.cysaria.transaction_history.parking.filter;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ParkingHistoryFilterViewModel_HiltModules {
  private ParkingHistoryFilterViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.transaction_history.parking.filter.ParkingHistoryFilterViewModel")
    public abstract ViewModel binds(ParkingHistoryFilterViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.transaction_history.parking.filter.ParkingHistoryFilterViewModel";
    }
  }
}
