/*
 * Registers AddNewVehicleViewModel with Dagger multibindings. BindsModule files it under its
 * class-name key in a String-keyed map of ViewModel, and KeyModule adds the same string to a set.
 */
package com.cysaria.parking.addVehicle;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddNewVehicleViewModel_HiltModules {
  private AddNewVehicleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.parking.addVehicle.AddNewVehicleViewModel")
    public abstract ViewModel binds(AddNewVehicleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must match the StringKey in BindsModule exactly, so that the set entry and the map
      // entry name the same view model.
      return "com.cysaria.parking.addVehicle.AddNewVehicleViewModel";
    }
  }
}
