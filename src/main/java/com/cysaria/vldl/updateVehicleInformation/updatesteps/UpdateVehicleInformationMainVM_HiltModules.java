/*
 * Registers UpdateVehicleInformationMainVM in Hilt's view model maps through two nested Dagger
 * modules keyed by that class.
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UpdateVehicleInformationMainVM_HiltModules {
  /**
   * The private constructor keeps this holder class from being instantiated.
   */
  private UpdateVehicleInformationMainVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UpdateVehicleInformationMainVM.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(UpdateVehicleInformationMainVM.class)
    public abstract ViewModel binds(UpdateVehicleInformationMainVM vm);
  }
}
