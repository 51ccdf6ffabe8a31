/*
 * Registers ReceiptAuctionViewModel with Hilt through two Dagger modules: BindsModule adds it to a
 * map of ViewModel keyed by its class name, and KeyModule adds that same name to a set of strings.
 */
package com.cysaria.vldl.plates.subscribeToAuction.payment.receipt;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReceiptAuctionViewModel_HiltModules {
  private ReceiptAuctionViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.plates.subscribeToAuction.payment.receipt.ReceiptAuctionViewModel")
    public abstract ViewModel binds(ReceiptAuctionViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the map key in BindsModule; both must change together.
      return "com.cysaria.vldl.plates.subscribeToAuction.payment.receipt.ReceiptAuctionViewModel";
    }
  }
}
