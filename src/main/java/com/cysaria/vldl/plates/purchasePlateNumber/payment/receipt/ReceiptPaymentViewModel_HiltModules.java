/*
 * Registers ReceiptPaymentViewModel for Hilt with two Dagger modules. BindsModule places the
 * injected view model into a ViewModel map under its fully qualified class name, and KeyModule
 * contributes the identical string to the set of view model keys.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.payment.receipt;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReceiptPaymentViewModel_HiltModules {
  private ReceiptPaymentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.plates.purchasePlateNumber.payment.receipt.ReceiptPaymentViewModel")
    public abstract ViewModel binds(ReceiptPaymentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.plates.purchasePlateNumber.payment.receipt.ReceiptPaymentViewModel";
    }
  }
}
