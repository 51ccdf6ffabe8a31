/*
 * Registers PaymentViewModel with Hilt through two Dagger modules. BindsModule binds the injected
 * instance into a map of ViewModel keyed by its fully qualified class name. KeyModule returns that
 * same string into a set of keys, keeping the set entry and the map key identical.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.payment.options;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaymentViewModel_HiltModules {
  private PaymentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.plates.purchasePlateNumber.payment.options.PaymentViewModel")
    public abstract ViewModel binds(PaymentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.plates.purchasePlateNumber.payment.options.PaymentViewModel";
    }
  }
}
