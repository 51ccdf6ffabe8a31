/*
 * Registers ManageVehicleMainViewModel with Hilt through two Dagger modules. One binds the
 * instance into the ViewModel map under its class-name key, and the other contributes that same
 * key string to a set.
 */
package com.cysaria.vldl.managevehicle.v2;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ManageVehicleMainViewModel_HiltModules {
  private ManageVehicleMainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key names the v2 package class, which keeps this entry apart from
     * ManageVehicleLicenseViewModel in the parent package.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.managevehicle.v2.ManageVehicleMainViewModel")
    public abstract ViewModel binds(ManageVehicleMainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.managevehicle.v2.ManageVehicleMainViewModel";
    }
  }
}
