/*
 * Registers SuccessScreenForPublicTransportFinesViewModel in two Dagger map multibindings, each
 * keyed lazily by the view model's class. BindsModule maps that key to the view model itself,
 * typed as ViewModel, and KeyModule maps the same key to true.
 */
package com.cysaria.services.fines.pay_public_fines.success_screen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the @Binds and key bindings so that Hilt can know all injected Hilt ViewModels.
 */
public final class SuccessScreenForPublicTransportFinesViewModel_HiltModules {
  private SuccessScreenForPublicTransportFinesViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(SuccessScreenForPublicTransportFinesViewModel.class)
    public abstract ViewModel binds(SuccessScreenForPublicTransportFinesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(SuccessScreenForPublicTransportFinesViewModel.class)
    public static boolean provide() {
      // The value is always true, so the entry carries its meaning in its key.
      return true;
    }
  }
}
