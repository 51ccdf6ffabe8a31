/*
 * Hooks RenewVehicleMainVM into Hilt's view model lookup through two Dagger modules. KeyModule
 * contributes the class's fully qualified name to a set of strings, and BindsModule binds the view
 * model into a ViewModel map under that identical string key.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RenewVehicleMainVM_HiltModules {
  private RenewVehicleMainVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.renewVehicleLicense.renewsteps.RenewVehicleMainVM";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.renewVehicleLicense.renewsteps.RenewVehicleMainVM")
    public abstract ViewModel binds(RenewVehicleMainVM vm);
  }
}
