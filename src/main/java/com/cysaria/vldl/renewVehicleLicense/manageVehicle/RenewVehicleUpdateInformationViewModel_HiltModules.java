/*
 * Registers RenewVehicleUpdateInformationViewModel with Hilt's ViewModel lookup through two Dagger
 * modules. KeyModule adds the class's fully qualified name to a set of String keys. BindsModule
 * puts the view model into a map of ViewModel under that same string.
 */
package com.cysaria.vldl.renewVehicleLicense.manageVehicle;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RenewVehicleUpdateInformationViewModel_HiltModules {
  private RenewVehicleUpdateInformationViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.renewVehicleLicense.manageVehicle.RenewVehicleUpdateInformationViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey text matches KeyModule's string exactly, so the map entry and the set entry
     * name the same class.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.renewVehicleLicense.manageVehicle.RenewVehicleUpdateInformationViewModel")
    public abstract ViewModel binds(RenewVehicleUpdateInformationViewModel vm);
  }
}
