/*
 * Registers PlateReplacementSharedViewModel with Dagger through two modules. BindsModule adds the
 * view model to a map of ViewModel bindings keyed by its fully qualified class name. KeyModule
 * adds the same name to a set of strings.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlateReplacementSharedViewModel_HiltModules {
  private PlateReplacementSharedViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.plates.vehiclePlateReplacement.PlateReplacementSharedViewModel")
    public abstract ViewModel binds(PlateReplacementSharedViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must match the StringKey on binds exactly, so the set entry and the map key refer to
      // the same view model.
      return "com.cysaria.vldl.plates.vehiclePlateReplacement.PlateReplacementSharedViewModel";
    }
  }
}
