/*
 * Registers SearchScreenViewModel in Hilt's view model maps under a class key matched by its name.
 */
package com.cysaria.dashboard.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SearchScreenViewModel_HiltModules {
  private SearchScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the injected view model into the ViewModel map for its class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SearchScreenViewModel.class)
    public abstract ViewModel binds(SearchScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The constant true only marks the class as present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SearchScreenViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
