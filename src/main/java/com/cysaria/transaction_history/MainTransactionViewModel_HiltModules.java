/*
 * Registers MainTransactionViewModel with Hilt through two Dagger modules. One adds its class name
 * to a string set, and the other maps that same name to the view model instance.
 */
package com.cysaria.transaction_history;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainTransactionViewModel_HiltModules {
  private MainTransactionViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.transaction_history.MainTransactionViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal the string from KeyModule.provide character for character, or the key
     * set and the view model map would not line up.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.transaction_history.MainTransactionViewModel")
    public abstract ViewModel binds(MainTransactionViewModel vm);
  }
}
