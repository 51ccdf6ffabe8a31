/*
 * Registers CustomiseVehicleViewModel with Dagger multibindings. BindsModule maps its class-name
 * key to it as a ViewModel, and KeyModule contributes that same key string to a set of strings.
 */
package com.cysaria.parking.addVehicle.manage;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CustomiseVehicleViewModel_HiltModules {
  private CustomiseVehicleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.parking.addVehicle.manage.CustomiseVehicleViewModel")
    public abstract ViewModel binds(CustomiseVehicleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must stay identical to the StringKey in BindsModule, or the set and map entries would
      // no longer line up.
      return "com.cysaria.parking.addVehicle.manage.CustomiseVehicleViewModel";
    }
  }
}
