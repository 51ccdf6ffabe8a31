/*
 * Splits registration of CountDownTimerViewModel across two Dagger modules: one adds a ViewModel
 * map entry, the other adds the map key to a string set.
 */
package com.cysaria.common.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registers {@link CountDownTimerViewModel} under its class name and binds it into the view model
 * map.
 */
public final class CountDownTimerViewModel_HiltModules {
  private CountDownTimerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.common.viewmodel.CountDownTimerViewModel")
    public abstract ViewModel binds(CountDownTimerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey in BindsModule character for character, since both name this
      // view model by its fully qualified class name.
      return "com.cysaria.common.viewmodel.CountDownTimerViewModel";
    }
  }
}
