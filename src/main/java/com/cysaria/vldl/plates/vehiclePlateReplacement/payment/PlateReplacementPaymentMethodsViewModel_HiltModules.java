/*
 * Registers PlateReplacementPaymentMethodsViewModel with Hilt using two Dagger modules.
 * BindsModule places the view model in the string-keyed map of ViewModel bindings, and KeyModule
 * adds the same class-name key to a set of strings.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.payment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlateReplacementPaymentMethodsViewModel_HiltModules {
  private PlateReplacementPaymentMethodsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.plates.vehiclePlateReplacement.payment.PlateReplacementPaymentMethodsViewModel")
    public abstract ViewModel binds(PlateReplacementPaymentMethodsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.plates.vehiclePlateReplacement.payment.PlateReplacementPaymentMethodsViewModel";
    }
  }
}
