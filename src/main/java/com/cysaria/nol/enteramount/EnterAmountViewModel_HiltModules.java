/*
 * Registers EnterAmountViewModel with Hilt's ViewModel lookup. BindsModule puts the view model
 * into a String-keyed multibound map of ViewModel, and KeyModule adds the same key to a multibound
 * set of String.
 */
package com.cysaria.nol.enteramount;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EnterAmountViewModel_HiltModules {
  private EnterAmountViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds adds no new object: requests for the map entry are served by the injectable
     * EnterAmountViewModel itself.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.nol.enteramount.EnterAmountViewModel")
    public abstract ViewModel binds(EnterAmountViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This literal equals the StringKey in BindsModule, so the set entry and the map key name
      // the same class.
      return "com.cysaria.nol.enteramount.EnterAmountViewModel";
    }
  }
}
