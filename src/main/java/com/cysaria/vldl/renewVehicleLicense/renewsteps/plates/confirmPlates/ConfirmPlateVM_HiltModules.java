/*
 * Registers ConfirmPlateVM for Hilt's view model lookup. BindsModule binds it into a ViewModel map
 * keyed by its fully qualified class name, and KeyModule places that same name in a string set.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.confirmPlates;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ConfirmPlateVM_HiltModules {
  private ConfirmPlateVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.confirmPlates.ConfirmPlateVM")
    public abstract ViewModel binds(ConfirmPlateVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Identical to the @StringKey on binds, so that the set entry points to the ConfirmPlateVM
      // map entry.
      return "com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.confirmPlates.ConfirmPlateVM";
    }
  }
}
