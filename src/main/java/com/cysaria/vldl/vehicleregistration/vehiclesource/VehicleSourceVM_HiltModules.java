/*
 * Registers VehicleSourceVM through two Dagger modules. BindsModule binds it into a map of
 * ViewModel under its fully qualified class name, and KeyModule contributes that same name to a
 * set of strings. Both modules have private constructors, so Dagger reaches them only through
 * their abstract and static methods.
 */
package com.cysaria.vldl.vehicleregistration.vehiclesource;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VehicleSourceVM_HiltModules {
  private VehicleSourceVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicleregistration.vehiclesource.VehicleSourceVM")
    public abstract ViewModel binds(VehicleSourceVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.vehicleregistration.vehiclesource.VehicleSourceVM";
    }
  }
}
