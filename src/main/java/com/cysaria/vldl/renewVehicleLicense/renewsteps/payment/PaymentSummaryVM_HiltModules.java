/*
 * Registers PaymentSummaryVM with Hilt's view model lookup. BindsModule puts the view model into a
 * ViewModel map keyed by its fully qualified class name, and KeyModule adds that same name to a
 * set of strings.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.payment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaymentSummaryVM_HiltModules {
  private PaymentSummaryVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.renewVehicleLicense.renewsteps.payment.PaymentSummaryVM")
    public abstract ViewModel binds(PaymentSummaryVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey on binds character for character, so that the set entry and the
      // map entry name the same view model.
      return "com.cysaria.vldl.renewVehicleLicense.renewsteps.payment.PaymentSummaryVM";
    }
  }
}
