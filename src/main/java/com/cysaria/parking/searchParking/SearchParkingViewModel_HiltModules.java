/*
 * Registers SearchParkingViewModel with Hilt under its fully qualified class name: BindsModule
 * puts the ViewModel into a string-keyed map and KeyModule adds the same string to a set, so the
 * two strings must stay identical.
 */
package com.cysaria.parking.searchParking;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SearchParkingViewModel_HiltModules {
  private SearchParkingViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.parking.searchParking.SearchParkingViewModel")
    public abstract ViewModel binds(SearchParkingViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.parking.searchParking.SearchParkingViewModel";
    }
  }
}
