/*
 * Registers ApplyGrievanceFineViewModel in two Dagger map multibindings keyed lazily by its class:
 * BindsModule maps the key to the view model typed as ViewModel, and KeyModule maps the same key
 * to true.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.apply;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the @Binds and key bindings so that Hilt can know all injected Hilt ViewModels.
 */
public final class ApplyGrievanceFineViewModel_HiltModules {
  private ApplyGrievanceFineViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(ApplyGrievanceFineViewModel.class)
    public abstract ViewModel binds(ApplyGrievanceFineViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(ApplyGrievanceFineViewModel.class)
    public static boolean provide() {
      // The value is always true.
      return true;
    }
  }
}
