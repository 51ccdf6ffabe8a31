/*
 * Registers TempViewModel with Hilt through two Dagger modules. BindsModule puts the instance into
 * a ViewModel map keyed by its fully qualified class name, and KeyModule adds that same name to a
 * set of strings.
 */
package com.cysaria.vldl.changeVehicleOwnership.temp_view;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TempViewModel_HiltModules {
  private TempViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.changeVehicleOwnership.temp_view.TempViewModel")
    public abstract ViewModel binds(TempViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must equal the StringKey in BindsModule character for character, or the key
      // set and the map would name different entries.
      return "com.cysaria.vldl.changeVehicleOwnership.temp_view.TempViewModel";
    }
  }
}
