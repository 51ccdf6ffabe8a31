/*
 * Registers PlateCenterSelectionViewModel with Hilt under its fully qualified class name.
 * BindsModule puts the injected view model into a String-keyed map of ViewModel bindings, and
 * KeyModule adds the same name to a set of String keys.
 */
package com.cysaria.vldl.changeVehicleOwnership.select_plate_center;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlateCenterSelectionViewModel_HiltModules {
  private PlateCenterSelectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string returned by KeyModule.provide are the same literal, so editing
     * one without the other leaves the map and the set disagreeing.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.changeVehicleOwnership.select_plate_center.PlateCenterSelectionViewModel")
    public abstract ViewModel binds(PlateCenterSelectionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.changeVehicleOwnership.select_plate_center.PlateCenterSelectionViewModel";
    }
  }
}
