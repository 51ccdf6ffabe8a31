/*
 * Registers PaymentSummaryViewModel with Hilt's view model lookup. BindsModule maps the view model
 * into a ViewModel map keyed by its fully qualified class name, and KeyModule contributes the same
 * string to a key set. The two literals must stay identical when the class is moved or renamed.
 */
package com.cysaria.vldl.plates.managePlate.payment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaymentSummaryViewModel_HiltModules {
  private PaymentSummaryViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.plates.managePlate.payment.PaymentSummaryViewModel")
    public abstract ViewModel binds(PaymentSummaryViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.plates.managePlate.payment.PaymentSummaryViewModel";
    }
  }
}
