/*
 * Binds SelectVehiclePlateVM into Hilt's ViewModel map under its fully qualified class name
 * through BindsModule, while KeyModule contributes the identical name to a set of strings. The
 * literal in the StringKey annotation and the one returned by provide must be kept equal.
 */
package com.cysaria.vldl.cancel_vehicle_registration.selectVehiclePlates;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SelectVehiclePlateVM_HiltModules {
  private SelectVehiclePlateVM_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.cancel_vehicle_registration.selectVehiclePlates.SelectVehiclePlateVM")
    public abstract ViewModel binds(SelectVehiclePlateVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.cancel_vehicle_registration.selectVehiclePlates.SelectVehiclePlateVM";
    }
  }
}
