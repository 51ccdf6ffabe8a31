/*
 * Registers ManageVehicleViewModel with Dagger multibindings. BindsModule puts it into the
 * String-keyed ViewModel map, and KeyModule adds its class-name key to a set of strings.
 */
package com.cysaria.parking.addVehicle.manage;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ManageVehicleViewModel_HiltModules {
  private ManageVehicleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.parking.addVehicle.manage.ManageVehicleViewModel")
    public abstract ViewModel binds(ManageVehicleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must equal the StringKey in BindsModule so that both contributions refer to the same
      // entry.
      return "com.cysaria.parking.addVehicle.manage.ManageVehicleViewModel";
    }
  }
}
