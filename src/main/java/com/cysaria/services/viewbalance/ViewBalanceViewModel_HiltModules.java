/*
 * Registers ViewBalanceViewModel with Hilt through two Dagger modules. One adds its class name to
 * a string set, and the other maps that same name to the view model.
 */
package com.cysaria.services.viewbalance;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ViewBalanceViewModel_HiltModules {
  private ViewBalanceViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.services.viewbalance.ViewBalanceViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match the string returned by KeyModule.provide exactly, or the key set and the
     * view model map would disagree.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.services.viewbalance.ViewBalanceViewModel")
    public abstract ViewModel binds(ViewBalanceViewModel vm);
  }
}
