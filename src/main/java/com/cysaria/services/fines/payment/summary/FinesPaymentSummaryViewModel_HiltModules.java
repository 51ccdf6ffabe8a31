/*
 * Registers the payment summary ViewModel with Hilt: BindsModule places the instance in a
 * ViewModel map keyed by its fully qualified class name, and KeyModule adds the same name to a
 * string set.
 */
package com.cysaria.services.fines.payment.summary;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FinesPaymentSummaryViewModel_HiltModules {
  private FinesPaymentSummaryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string returned by KeyModule.provide() must stay identical for the two
     * entries to line up.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.services.fines.payment.summary.FinesPaymentSummaryViewModel")
    public abstract ViewModel binds(FinesPaymentSummaryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.services.fines.payment.summary.FinesPaymentSummaryViewModel";
    }
  }
}
