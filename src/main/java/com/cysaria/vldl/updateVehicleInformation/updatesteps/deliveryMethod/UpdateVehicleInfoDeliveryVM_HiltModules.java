/*
 * Registers UpdateVehicleInfoDeliveryVM under one lazy class key in two Dagger maps. BindsModule
 * maps the key to the ViewModel itself, and KeyModule maps it to a flag.
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps.deliveryMethod;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UpdateVehicleInfoDeliveryVM_HiltModules {
  private UpdateVehicleInfoDeliveryVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(UpdateVehicleInfoDeliveryVM.class)
    public abstract ViewModel binds(UpdateVehicleInfoDeliveryVM viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UpdateVehicleInfoDeliveryVM.class)
    public static boolean provide() {

      // The value is always true, so it carries nothing beyond the key's presence in the map.
      return true;
    }
  }
}
