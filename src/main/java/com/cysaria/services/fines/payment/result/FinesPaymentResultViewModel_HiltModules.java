/*
 * Registers the fines payment result ViewModel with Hilt through two modules that must agree on
 * the key: BindsModule adds the ViewModel to a map under its class name, and KeyModule adds that
 * name to a string set.
 */
package com.cysaria.services.fines.payment.result;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FinesPaymentResultViewModel_HiltModules {
  private FinesPaymentResultViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.services.fines.payment.result.FinesPaymentResultViewModel")
    public abstract ViewModel binds(FinesPaymentResultViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returning a different string from the map key above would leave the two registrations out of
     * step.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.services.fines.payment.result.FinesPaymentResultViewModel";
    }
  }
}
