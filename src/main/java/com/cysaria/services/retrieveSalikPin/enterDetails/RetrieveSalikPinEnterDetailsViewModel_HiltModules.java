/*
 * Declares two Dagger modules keyed lazily by RetrieveSalikPinEnterDetailsViewModel's class.
 * BindsModule adds the view model to a ViewModel map, and KeyModule adds true under the same key
 * to a Boolean map, which marks the class as registered.
 */
package com.cysaria.services.retrieveSalikPin.enterDetails;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RetrieveSalikPinEnterDetailsViewModel_HiltModules {
  private RetrieveSalikPinEnterDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RetrieveSalikPinEnterDetailsViewModel.class)
    public abstract ViewModel binds(RetrieveSalikPinEnterDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RetrieveSalikPinEnterDetailsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
