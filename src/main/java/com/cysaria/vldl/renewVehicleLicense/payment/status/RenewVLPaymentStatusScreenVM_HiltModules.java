/*
 * Registers RenewVLPaymentStatusScreenVM for Hilt's view model lookup. KeyModule adds the class's
 * fully qualified name to a String set, and BindsModule binds the view model into a map of
 * ViewModel under that same name, so the two entries line up.
 */
package com.cysaria.vldl.renewVehicleLicense.payment.status;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RenewVLPaymentStatusScreenVM_HiltModules {
  private RenewVLPaymentStatusScreenVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.renewVehicleLicense.payment.status.RenewVLPaymentStatusScreenVM";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.renewVehicleLicense.payment.status.RenewVLPaymentStatusScreenVM")
    public abstract ViewModel binds(RenewVLPaymentStatusScreenVM vm);
  }
}
