/*
 * Registers PermitAddVehicleViewModel with Dagger multibindings. BindsModule puts it into a map of
 * ViewModel keyed by its fully qualified class name, and KeyModule adds that same name to a set of
 * strings, so the two strings must stay equal.
 */
package com.cysaria.parking.addVehicle.permit;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PermitAddVehicleViewModel_HiltModules {
  private PermitAddVehicleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.parking.addVehicle.permit.PermitAddVehicleViewModel")
    public abstract ViewModel binds(PermitAddVehicleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.parking.addVehicle.permit.PermitAddVehicleViewModel";
    }
  }
}
