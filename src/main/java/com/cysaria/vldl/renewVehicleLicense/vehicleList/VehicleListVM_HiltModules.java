/*
 * Registers VehicleListVM with Hilt. BindsModule puts the view model into a ViewModel map under
 * its fully qualified class name, and KeyModule contributes that name to a string set.
 */
package com.cysaria.vldl.renewVehicleLicense.vehicleList;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VehicleListVM_HiltModules {
  private VehicleListVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.renewVehicleLicense.vehicleList.VehicleListVM")
    public abstract ViewModel binds(VehicleListVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to match the StringKey on binds exactly, or the set entry would name no map entry.
      return "com.cysaria.vldl.renewVehicleLicense.vehicleList.VehicleListVM";
    }
  }
}
