/*
 * Registers WalletViewModel with Hilt's view model lookup. KeyModule adds its class name to a
 * string set, and BindsModule maps that same string to the WalletViewModel binding in a ViewModel
 * map.
 */
package com.cysaria.docs.ui_new.vehicle.wallet;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WalletViewModel_HiltModules {
  private WalletViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.docs.ui_new.vehicle.wallet.WalletViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keeping this key identical to KeyModule's string is required so the set entry and the map
     * entry refer to one view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.docs.ui_new.vehicle.wallet.WalletViewModel")
    public abstract ViewModel binds(WalletViewModel vm);
  }
}
