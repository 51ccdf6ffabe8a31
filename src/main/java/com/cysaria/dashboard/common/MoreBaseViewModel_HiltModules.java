/*
 * Registers MoreBaseViewModel with Hilt in two parts: BindsModule puts the view model into a map
 * of ViewModel bindings keyed by its fully qualified class name, and KeyModule adds that same name
 * to a set of strings.
 */
package com.cysaria.dashboard.common;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MoreBaseViewModel_HiltModules {
  private MoreBaseViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.dashboard.common.MoreBaseViewModel")
    public abstract ViewModel binds(MoreBaseViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey on binds, so that the set entry and the map entry
      // name the same view model.
      return "com.cysaria.dashboard.common.MoreBaseViewModel";
    }
  }
}
