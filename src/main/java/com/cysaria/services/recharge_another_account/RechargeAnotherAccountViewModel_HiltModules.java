/*
 * Declares two Dagger modules that register RechargeAnotherAccountViewModel for Hilt view model
 * lookup: BindsModule binds it into a ViewModel map by string key, and KeyModule contributes a
 * matching string to a set.
 */
package com.cysaria.services.recharge_another_account;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RechargeAnotherAccountViewModel_HiltModules {
  private RechargeAnotherAccountViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.services.recharge_another_account.RechargeAnotherAccountViewModel")
    public abstract ViewModel binds(RechargeAnotherAccountViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey on binds, including the underscore package name, so
      // the name in the set is the map key the view model is bound under.
      return "com.cysaria.services.recharge_another_account.RechargeAnotherAccountViewModel";
    }
  }
}
