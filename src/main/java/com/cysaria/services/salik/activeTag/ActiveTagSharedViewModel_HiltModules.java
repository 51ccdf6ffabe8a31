/*
 * Registers ActiveTagSharedViewModel with Hilt through two Dagger modules. BindsModule puts the
 * view model, typed as ViewModel, into a map under its fully qualified class name, and KeyModule
 * adds that same name to a string set. Keep the two string literals identical so the set entry
 * names the map entry.
 */
package com.cysaria.services.salik.activeTag;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ActiveTagSharedViewModel_HiltModules {
  private ActiveTagSharedViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.services.salik.activeTag.ActiveTagSharedViewModel")
    public abstract ViewModel binds(ActiveTagSharedViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.services.salik.activeTag.ActiveTagSharedViewModel";
    }
  }
}
