/*
 * Registers PaymentSummaryVM with Hilt's view model lookup in two halves. BindsModule puts the
 * instance into a ViewModel map keyed by the class's fully qualified name, and KeyModule adds that
 * same name to a set of strings.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.paymentsummary;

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

    /**
     * This key string and the one KeyModule returns name the same class and must stay identical
     * for the two entries to line up.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicleregistration.registrationsteps.paymentsummary.PaymentSummaryVM")
    public abstract ViewModel binds(PaymentSummaryVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.vehicleregistration.registrationsteps.paymentsummary.PaymentSummaryVM";
    }
  }
}
