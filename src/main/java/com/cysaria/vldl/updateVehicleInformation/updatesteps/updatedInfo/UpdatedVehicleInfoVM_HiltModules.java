/*
 * Declares two Dagger modules that register UpdatedVehicleInfoVM in maps keyed by its class.
 * KeyModule adds an entry whose value is true, and BindsModule maps the same key to the ViewModel
 * instance, typed as ViewModel.
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps.updatedInfo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UpdatedVehicleInfoVM_HiltModules {
  private UpdatedVehicleInfoVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UpdatedVehicleInfoVM.class)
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
    @LazyClassKey(UpdatedVehicleInfoVM.class)
    public abstract ViewModel binds(UpdatedVehicleInfoVM vm);
  }
}
