/*
 * Registers VehicleRegistrationVehicleListVM through two Dagger modules. BindsModule puts the view
 * model into a multibound map of ViewModel keyed by its fully qualified class name. KeyModule adds
 * that same name to a multibound set of strings.
 */
package com.cysaria.vldl.vehicleregistration.vehiclelist;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VehicleRegistrationVehicleListVM_HiltModules {
  private VehicleRegistrationVehicleListVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicleregistration.vehiclelist.VehicleRegistrationVehicleListVM")
    public abstract ViewModel binds(VehicleRegistrationVehicleListVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.vehicleregistration.vehiclelist.VehicleRegistrationVehicleListVM";
    }
  }
}
