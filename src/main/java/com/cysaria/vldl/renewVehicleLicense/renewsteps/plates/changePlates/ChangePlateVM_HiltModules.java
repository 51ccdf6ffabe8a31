/*
 * Registers ChangePlateVM for Hilt's view model lookup. BindsModule binds it into a ViewModel map
 * under its fully qualified class name, and KeyModule contributes the same name to a string set.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.changePlates;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChangePlateVM_HiltModules {
  private ChangePlateVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.changePlates.ChangePlateVM")
    public abstract ViewModel binds(ChangePlateVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the @StringKey on binds exactly, so this set entry pairs with the map entry for
      // ChangePlateVM.
      return "com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.changePlates.ChangePlateVM";
    }
  }
}
