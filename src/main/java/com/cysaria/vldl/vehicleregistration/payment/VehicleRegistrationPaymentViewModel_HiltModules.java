/*
 * Registers VehicleRegistrationPaymentViewModel with Hilt through two Dagger modules. BindsModule
 * binds the view model into a ViewModel map under its class-name key, and KeyModule adds that same
 * key to a string set.
 */
package com.cysaria.vldl.vehicleregistration.payment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VehicleRegistrationPaymentViewModel_HiltModules {
  private VehicleRegistrationPaymentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must stay identical to the string KeyModule returns, because both entries identify
     * the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicleregistration.payment.VehicleRegistrationPaymentViewModel")
    public abstract ViewModel binds(VehicleRegistrationPaymentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.vehicleregistration.payment.VehicleRegistrationPaymentViewModel";
    }
  }
}
