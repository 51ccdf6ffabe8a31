/*
 * Registers PaymentOptionRenewReserveViewModel with Hilt's view model lookup. KeyModule adds the
 * class name to a set of strings, and BindsModule places the view model into a ViewModel map under
 * that same name.
 */
package com.cysaria.vldl.plates.managePlate.payment.options;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaymentOptionRenewReserveViewModel_HiltModules {
  private PaymentOptionRenewReserveViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.plates.managePlate.payment.options.PaymentOptionRenewReserveViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key has to equal the string from KeyModule.provide character for character, or the
     * key set and the map fall out of step.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.plates.managePlate.payment.options.PaymentOptionRenewReserveViewModel")
    public abstract ViewModel binds(PaymentOptionRenewReserveViewModel vm);
  }
}
