/*
 * Registers DeliveryMethodVM with Dagger under its full class name: BindsModule maps that name to
 * the view model as a ViewModel, and KeyModule contributes the same name to a String set.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.deliverymethod;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeliveryMethodVM_HiltModules {
  private DeliveryMethodVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicleregistration.registrationsteps.deliverymethod.DeliveryMethodVM")
    public abstract ViewModel binds(DeliveryMethodVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the BindsModule map key.
      return "com.cysaria.vldl.vehicleregistration.registrationsteps.deliverymethod.DeliveryMethodVM";
    }
  }
}
