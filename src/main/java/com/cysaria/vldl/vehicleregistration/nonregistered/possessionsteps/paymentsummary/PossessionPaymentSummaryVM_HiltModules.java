/*
 * Registers PossessionPaymentSummaryVM with Dagger: BindsModule maps the injected view model to a
 * string key in a ViewModel map, and KeyModule adds that same key to a set of strings.
 */
package com.cysaria.vldl.vehicleregistration.nonregistered.possessionsteps.paymentsummary;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PossessionPaymentSummaryVM_HiltModules {
  private PossessionPaymentSummaryVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicleregistration.nonregistered.possessionsteps.paymentsummary.PossessionPaymentSummaryVM")
    public abstract ViewModel binds(PossessionPaymentSummaryVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the StringKey above.
      return "com.cysaria.vldl.vehicleregistration.nonregistered.possessionsteps.paymentsummary.PossessionPaymentSummaryVM";
    }
  }
}
