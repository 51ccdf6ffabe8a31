/*
 * Registers ManageVehicleDetailsViewModel with Hilt. BindsModule maps its class-name key to the
 * instance, and KeyModule adds the same string to a set of keys.
 */
package com.cysaria.vldl.managevehicle.v2.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ManageVehicleDetailsViewModel_HiltModules {
  private ManageVehicleDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey must stay in step with the literal in KeyModule.provide(); both hold the fully
     * qualified class name.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.managevehicle.v2.details.ManageVehicleDetailsViewModel")
    public abstract ViewModel binds(ManageVehicleDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.managevehicle.v2.details.ManageVehicleDetailsViewModel";
    }
  }
}
