/*
 * Registers DriverDetailForVehicleVM with Hilt's ViewModel support in two halves. BindsModule puts
 * the view model into a map of ViewModel keyed by its fully qualified class name. KeyModule adds
 * that same name to a set of strings. The two literals must stay identical, or the set entry and
 * the map entry no longer refer to the same view model.
 */
package com.cysaria.vldl.cancel_vehicle_registration.driverDetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DriverDetailForVehicleVM_HiltModules {
  /**
   * The private constructor leaves the outer class as a holder for the two nested modules only.
   */
  private DriverDetailForVehicleVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.cancel_vehicle_registration.driverDetail.DriverDetailForVehicleVM")
    public abstract ViewModel binds(DriverDetailForVehicleVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.cancel_vehicle_registration.driverDetail.DriverDetailForVehicleVM";
    }
  }
}
