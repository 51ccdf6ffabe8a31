/*
 * Contributes VehicleSelectionViewModel to two Dagger multibindings. BindsModule maps its fully
 * qualified class name to the instance as a ViewModel, and KeyModule adds that same name to a set
 * of strings.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.vehicleSelection;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VehicleSelectionViewModel_HiltModules {
  private VehicleSelectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.parking.seasonalParking.parkingPermits.vehicleSelection.VehicleSelectionViewModel")
    public abstract ViewModel binds(VehicleSelectionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.parking.seasonalParking.parkingPermits.vehicleSelection.VehicleSelectionViewModel";
    }
  }
}
