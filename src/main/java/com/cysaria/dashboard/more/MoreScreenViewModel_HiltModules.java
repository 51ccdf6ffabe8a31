/*
 * Registers MoreScreenViewModel with Hilt: BindsModule enters it into a map of ViewModel bindings
 * under its fully qualified class name, and KeyModule adds that same name to a set of strings.
 */
package com.cysaria.dashboard.more;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MoreScreenViewModel_HiltModules {
  private MoreScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.dashboard.more.MoreScreenViewModel")
    public abstract ViewModel binds(MoreScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey on binds so that the set entry and the map entry
      // refer to one view model.
      return "com.cysaria.dashboard.more.MoreScreenViewModel";
    }
  }
}
