/*
 * Registers VehicleListForTransferOwnerShipVM with Dagger. One module binds the instance into a
 * string-keyed map of ViewModel entries, and the other adds the same string to a set of strings.
 */
package com.cysaria.vldl.changeVehicleOwnership.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VehicleListForTransferOwnerShipVM_HiltModules {
  private VehicleListForTransferOwnerShipVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.changeVehicleOwnership.main.VehicleListForTransferOwnerShipVM")
    public abstract ViewModel binds(VehicleListForTransferOwnerShipVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.changeVehicleOwnership.main.VehicleListForTransferOwnerShipVM";
    }
  }
}
