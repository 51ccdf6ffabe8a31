/*
 * Declares two Dagger modules keyed by the payment view model class. BindsModule puts the view
 * model into a map of ViewModel, and KeyModule adds a boolean entry under that same class key.
 */
package com.cysaria.vldl.updateVehicleInformation.payment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UpdateVehicleInfoPaymentViewModel_HiltModules {
  private UpdateVehicleInfoPaymentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(UpdateVehicleInfoPaymentViewModel.class)
    public abstract ViewModel binds(UpdateVehicleInfoPaymentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UpdateVehicleInfoPaymentViewModel.class
    )
    public static boolean provide() {
      // A constant; only the key of this entry varies between view models.
      return true;
    }
  }
}
