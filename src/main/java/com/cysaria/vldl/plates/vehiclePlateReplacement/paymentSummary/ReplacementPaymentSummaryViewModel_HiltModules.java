/*
 * Registers ReplacementPaymentSummaryViewModel with Hilt. BindsModule binds the view model into a
 * map of ViewModel bindings keyed by class name, and KeyModule contributes that class name to a
 * string set.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.paymentSummary;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReplacementPaymentSummaryViewModel_HiltModules {
  private ReplacementPaymentSummaryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the view model's fully qualified name and is the same text that
     * KeyModule.provide() returns, so the two must change together.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.plates.vehiclePlateReplacement.paymentSummary.ReplacementPaymentSummaryViewModel")
    public abstract ViewModel binds(ReplacementPaymentSummaryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.plates.vehiclePlateReplacement.paymentSummary.ReplacementPaymentSummaryViewModel";
    }
  }
}
