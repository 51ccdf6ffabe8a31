/*
 * Registers SellerAndBuyerInvoiceScreenVM with Hilt by its fully qualified class name. BindsModule
 * contributes the injected instance to a String-keyed ViewModel map, while KeyModule contributes
 * the same name to a String set.
 */
package com.cysaria.vldl.changeVehicleOwnership.sellerAnyBuyerInvoiceScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SellerAndBuyerInvoiceScreenVM_HiltModules {
  private SellerAndBuyerInvoiceScreenVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must stay identical to the string KeyModule.provide returns, since both are
     * separate literals naming the same class.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.changeVehicleOwnership.sellerAnyBuyerInvoiceScreen.SellerAndBuyerInvoiceScreenVM")
    public abstract ViewModel binds(SellerAndBuyerInvoiceScreenVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.changeVehicleOwnership.sellerAnyBuyerInvoiceScreen.SellerAndBuyerInvoiceScreenVM";
    }
  }
}
