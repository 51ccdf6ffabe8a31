/*
 * Registers SellerAndBuyerPaymentVM for view model injection through Dagger multibindings.
 * BindsModule adds the view model to a String-keyed map of ViewModel, and KeyModule adds the same
 * key string to a set of strings.
 */
package com.cysaria.vldl.changeVehicleOwnership.payments;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SellerAndBuyerPaymentVM_HiltModules {
  private SellerAndBuyerPaymentVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the literal in KeyModule.provide() are separate copies of the class's fully
     * qualified name, so moving or renaming the class means updating both.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.changeVehicleOwnership.payments.SellerAndBuyerPaymentVM")
    public abstract ViewModel binds(SellerAndBuyerPaymentVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.changeVehicleOwnership.payments.SellerAndBuyerPaymentVM";
    }
  }
}
