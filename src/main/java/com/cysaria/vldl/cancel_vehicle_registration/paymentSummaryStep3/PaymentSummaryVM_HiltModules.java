/*
 * Registers PaymentSummaryVM with Hilt through two Dagger modules, each using the view model's
 * fully qualified class name as its key.
 */
package com.cysaria.vldl.cancel_vehicle_registration.paymentSummaryStep3;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaymentSummaryVM_HiltModules {
  /**
   * This constructor is private and no code here calls it; the class is only a container for the
   * two modules.
   */
  private PaymentSummaryVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to the string-keyed ViewModel map; this key and the value from
     * KeyModule.provide are identical text.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.cancel_vehicle_registration.paymentSummaryStep3.PaymentSummaryVM")
    public abstract ViewModel binds(PaymentSummaryVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Puts the same class name into a Dagger string set, separate from the map entry and needing
     * no view model instance.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.cancel_vehicle_registration.paymentSummaryStep3.PaymentSummaryVM";
    }
  }
}
