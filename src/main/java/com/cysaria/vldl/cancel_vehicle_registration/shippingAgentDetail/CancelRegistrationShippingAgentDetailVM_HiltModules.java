/*
 * Registers CancelRegistrationShippingAgentDetailVM with Hilt in two halves. BindsModule puts the
 * ViewModel into a map of ViewModel bindings under a string key. KeyModule puts that same string
 * into a set of keys.
 */
package com.cysaria.vldl.cancel_vehicle_registration.shippingAgentDetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CancelRegistrationShippingAgentDetailVM_HiltModules {
  private CancelRegistrationShippingAgentDetailVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.cancel_vehicle_registration.shippingAgentDetail.CancelRegistrationShippingAgentDetailVM")
    public abstract ViewModel binds(CancelRegistrationShippingAgentDetailVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This literal matches the BindsModule map key character for character, so the set entry and
      // the map entry name the same ViewModel.
      return "com.cysaria.vldl.cancel_vehicle_registration.shippingAgentDetail.CancelRegistrationShippingAgentDetailVM";
    }
  }
}
