/*
 * Registers PlateDetailChangeOwnerShipVM in a String-keyed map of ViewModel through BindsModule.
 * KeyModule contributes the same key to a set of strings, so the class appears in both
 * collections.
 */
package com.cysaria.vldl.changeVehicleOwnership.plateDetailChangeOwnerShip;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlateDetailChangeOwnerShipVM_HiltModules {
  private PlateDetailChangeOwnerShipVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key copies the fully qualified class name. If the class is renamed or moved, this value
     * and the literal in KeyModule.provide() must change together.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.changeVehicleOwnership.plateDetailChangeOwnerShip.PlateDetailChangeOwnerShipVM")
    public abstract ViewModel binds(PlateDetailChangeOwnerShipVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.changeVehicleOwnership.plateDetailChangeOwnerShip.PlateDetailChangeOwnerShipVM";
    }
  }
}
