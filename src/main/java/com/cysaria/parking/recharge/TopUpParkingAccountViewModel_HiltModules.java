/*
 * Binds TopUpParkingAccountViewModel into Dagger's string-keyed map of ViewModel through
 * BindsModule. It also adds the matching class-name string to a set of strings through KeyModule,
 * so the key in the map annotation and the string returned by provide must be kept identical.
 */
package com.cysaria.parking.recharge;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TopUpParkingAccountViewModel_HiltModules {
  private TopUpParkingAccountViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.parking.recharge.TopUpParkingAccountViewModel")
    public abstract ViewModel binds(TopUpParkingAccountViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.parking.recharge.TopUpParkingAccountViewModel";
    }
  }
}
