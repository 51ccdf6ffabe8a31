/*
 * Registers the view model with Hilt through two map entries keyed lazily by its class:
 * BindsModule maps that class to the view model as a ViewModel, and KeyModule maps the same class
 * to true.
 */
package com.cysaria.vldl.cancel_vehicle_registration.select_courier_type;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CancelVehicleRegistrationCourierDeliveryMethodScreenViewModel_HiltModules {
  private CancelVehicleRegistrationCourierDeliveryMethodScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CancelVehicleRegistrationCourierDeliveryMethodScreenViewModel.class)
    public abstract ViewModel binds(
        CancelVehicleRegistrationCourierDeliveryMethodScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CancelVehicleRegistrationCourierDeliveryMethodScreenViewModel.class)
    public static boolean provide() {
      // The value is a constant, so the entry only marks the class key as present.
      return true;
    }
  }
}
