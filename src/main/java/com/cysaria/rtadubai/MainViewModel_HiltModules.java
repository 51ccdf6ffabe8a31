/*
 * Registers MainViewModel with Hilt's view model lookup. KeyModule adds its class name to the key
 * set, and BindsModule maps that same name to the view model instance.
 */
package com.cysaria.rtadubai;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key here must equal KeyModule's string, or the map lookup fails.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.rtadubai.MainViewModel")
    public abstract ViewModel binds(MainViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.rtadubai.MainViewModel";
    }
  }
}
