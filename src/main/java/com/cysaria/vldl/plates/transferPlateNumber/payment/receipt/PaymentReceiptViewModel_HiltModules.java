/*
 * Registers PaymentReceiptViewModel with Hilt using two Dagger modules. BindsModule places the
 * view model in a ViewModel map keyed by its full class name, and KeyModule adds that same name to
 * a set of strings.
 */
package com.cysaria.vldl.plates.transferPlateNumber.payment.receipt;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaymentReceiptViewModel_HiltModules {
  private PaymentReceiptViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string in KeyModule.provide are the same literal and have to change
     * together.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.plates.transferPlateNumber.payment.receipt.PaymentReceiptViewModel")
    public abstract ViewModel binds(PaymentReceiptViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.plates.transferPlateNumber.payment.receipt.PaymentReceiptViewModel";
    }
  }
}
