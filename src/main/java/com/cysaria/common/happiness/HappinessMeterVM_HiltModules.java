/*
 * Registers HappinessMeterVM with Hilt's view-model machinery. One module binds it into a
 * ViewModel map keyed by its class name. The other contributes the same name to a set of known
 * keys.
 */
package com.cysaria.common.happiness;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HappinessMeterVM_HiltModules {
  private HappinessMeterVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string in KeyModule.provide, or the view model is not found by
     * its key.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.common.happiness.HappinessMeterVM")
    public abstract ViewModel binds(HappinessMeterVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class name to a string set, so the view model's key is listed alongside others.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.common.happiness.HappinessMeterVM";
    }
  }
}
