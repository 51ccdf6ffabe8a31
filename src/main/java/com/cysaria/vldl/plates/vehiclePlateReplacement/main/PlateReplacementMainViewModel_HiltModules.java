/*
 * Registers PlateReplacementMainViewModel with Hilt through two Dagger modules. BindsModule puts
 * the view model into a map of ViewModel bindings, and KeyModule adds its key string to a set.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlateReplacementMainViewModel_HiltModules {
  private PlateReplacementMainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.plates.vehiclePlateReplacement.main.PlateReplacementMainViewModel")
    public abstract ViewModel binds(PlateReplacementMainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.plates.vehiclePlateReplacement.main.PlateReplacementMainViewModel";
    }
  }
}
