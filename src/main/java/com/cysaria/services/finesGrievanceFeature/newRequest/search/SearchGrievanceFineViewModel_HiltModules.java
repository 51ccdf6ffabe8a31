/*
 * Declares two Dagger modules keyed lazily by SearchGrievanceFineViewModel's class. BindsModule
 * puts the view model into a map of ViewModel, and KeyModule puts true into a Boolean map under
 * the same key, marking the class as registered.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SearchGrievanceFineViewModel_HiltModules {
  private SearchGrievanceFineViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SearchGrievanceFineViewModel.class)
    public abstract ViewModel binds(SearchGrievanceFineViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SearchGrievanceFineViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
