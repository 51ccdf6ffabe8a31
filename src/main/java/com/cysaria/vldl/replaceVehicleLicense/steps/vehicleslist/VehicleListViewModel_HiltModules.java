/*
 * Registers VehicleListViewModel in Dagger map multibindings with a lazy class key. BindsModule
 * maps the instance as a ViewModel, and KeyModule maps true under the same key. The private
 * constructor leaves the outer class as a holder only.
 */
package com.cysaria.vldl.replaceVehicleLicense.steps.vehicleslist;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VehicleListViewModel_HiltModules {
  private VehicleListViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The abstract method has no body; Dagger maps the parameter's existing binding as the value.
     */
    @Binds
    @IntoMap
    @LazyClassKey(VehicleListViewModel.class)
    public abstract ViewModel binds(VehicleListViewModel vehicleListViewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(VehicleListViewModel.class)
    public static boolean provide(
         ) {
      return true;
    }
  }
}
