/*
 * Registers SuggestionSelectionViewModel with Dagger. BindsModule maps its fully qualified class
 * name to the view model in the ViewModel map, and KeyModule adds that same name to a set of keys.
 * Both strings must be changed together if the class moves.
 */
package com.cysaria.alharees.screens.options;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SuggestionSelectionViewModel_HiltModules {
  private SuggestionSelectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.alharees.screens.options.SuggestionSelectionViewModel")
    public abstract ViewModel binds(SuggestionSelectionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.alharees.screens.options.SuggestionSelectionViewModel";
    }
  }
}
