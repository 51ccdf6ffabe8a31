/*
 * Registers WalletDocViewModel with Hilt's view model lookup through two Dagger modules that share
 * one class-name key. BindsModule puts the view model into a string-keyed ViewModel map, and
 * KeyModule adds the same string to a set.
 */
package com.cysaria.docs.ui_new.vehicle.wallet;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WalletDocViewModel_HiltModules {
  private WalletDocViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.docs.ui_new.vehicle.wallet.WalletDocViewModel")
    public abstract ViewModel binds(WalletDocViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the @StringKey in BindsModule, since both name the same entry.
      return "com.cysaria.docs.ui_new.vehicle.wallet.WalletDocViewModel";
    }
  }
}
