/*
 * Declares two Dagger modules that register RechargeSalikViewModel for Hilt view model lookup:
 * BindsModule binds it into a ViewModel map by string key, and KeyModule contributes a string to a
 * set.
 */
package com.cysaria.services.recharge;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RechargeSalikViewModel_HiltModules {
  private RechargeSalikViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.services.recharge.RechargeSalikViewModel")
    public abstract ViewModel binds(RechargeSalikViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the StringKey on binds, so the name added to the set is the key under
      // which the view model is bound in the map.
      return "com.cysaria.services.recharge.RechargeSalikViewModel";
    }
  }
}
