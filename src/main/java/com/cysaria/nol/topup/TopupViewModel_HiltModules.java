/*
 * Makes TopupViewModel findable through Hilt. BindsModule maps the class name to the view model in
 * a multibound ViewModel map, and KeyModule adds that name to a multibound String set.
 */
package com.cysaria.nol.topup;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TopupViewModel_HiltModules {
  private TopupViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey is the fully qualified class name, and KeyModule returns the same text.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.nol.topup.TopupViewModel")
    public abstract ViewModel binds(TopupViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Identical to the map key in BindsModule, so both multibindings name TopupViewModel.
      return "com.cysaria.nol.topup.TopupViewModel";
    }
  }
}
