/*
 * Registers VehicleRegistrationPaymentStatusScreenVM with Hilt through two Dagger modules.
 * BindsModule puts the view model into a ViewModel map keyed by its fully qualified class name,
 * and KeyModule adds that same name to a string set.
 */
package com.cysaria.vldl.vehicleregistration.payment.status;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VehicleRegistrationPaymentStatusScreenVM_HiltModules {
  private VehicleRegistrationPaymentStatusScreenVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match KeyModule's string character for character, since both identify this
     * view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicleregistration.payment.status.VehicleRegistrationPaymentStatusScreenVM")
    public abstract ViewModel binds(VehicleRegistrationPaymentStatusScreenVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.vehicleregistration.payment.status.VehicleRegistrationPaymentStatusScreenVM";
    }
  }
}
