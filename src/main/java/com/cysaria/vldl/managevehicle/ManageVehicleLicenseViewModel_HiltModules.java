/*
 * Registers ManageVehicleLicenseViewModel with Hilt. BindsModule maps the view model's class-name
 * key to the instance, and KeyModule adds the same key string to a string set.
 */
package com.cysaria.vldl.managevehicle;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ManageVehicleLicenseViewModel_HiltModules {
  private ManageVehicleLicenseViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey text is identical to the string that KeyModule.provide() returns, so the map
     * entry and the set entry share one key.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.managevehicle.ManageVehicleLicenseViewModel")
    public abstract ViewModel binds(ManageVehicleLicenseViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.managevehicle.ManageVehicleLicenseViewModel";
    }
  }
}
