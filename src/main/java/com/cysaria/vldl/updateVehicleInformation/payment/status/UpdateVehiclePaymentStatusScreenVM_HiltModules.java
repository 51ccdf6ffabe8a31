/*
 * Registers UpdateVehiclePaymentStatusScreenVM in Hilt's view model maps through two nested Dagger
 * modules keyed by the same class.
 */
package com.cysaria.vldl.updateVehicleInformation.payment.status;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UpdateVehiclePaymentStatusScreenVM_HiltModules {
  /**
   * The private constructor keeps this holder class from being instantiated.
   */
  private UpdateVehiclePaymentStatusScreenVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UpdateVehiclePaymentStatusScreenVM.class)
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
    @LazyClassKey(UpdateVehiclePaymentStatusScreenVM.class)
    public abstract ViewModel binds(UpdateVehiclePaymentStatusScreenVM vm);
  }
}
