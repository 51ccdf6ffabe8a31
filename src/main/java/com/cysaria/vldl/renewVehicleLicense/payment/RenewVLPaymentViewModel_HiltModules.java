/*
 * Adds RenewVLPaymentViewModel to Hilt's view model lookup. KeyModule contributes the class's
 * fully qualified name to a set of strings, and BindsModule binds the view model as a ViewModel
 * into a map keyed by that same name.
 */
package com.cysaria.vldl.renewVehicleLicense.payment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RenewVLPaymentViewModel_HiltModules {
  private RenewVLPaymentViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.renewVehicleLicense.payment.RenewVLPaymentViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.renewVehicleLicense.payment.RenewVLPaymentViewModel")
    public abstract ViewModel binds(RenewVLPaymentViewModel vm);
  }
}
