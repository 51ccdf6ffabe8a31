/*
 * Registers GreenPointsViewModel with Dagger. BindsModule puts it into the string-keyed ViewModel
 * map, and KeyModule adds the identical key to a set of strings.
 */
package com.cysaria.dashboard.more.greenpoints;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GreenPointsViewModel_HiltModules {
  private GreenPointsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model as ViewModel under its fully qualified class name; Dagger
     * builds it through the GreenPointsViewModel binding.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.dashboard.more.greenpoints.GreenPointsViewModel")
    public abstract ViewModel binds(GreenPointsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.dashboard.more.greenpoints.GreenPointsViewModel";
    }
  }
}
