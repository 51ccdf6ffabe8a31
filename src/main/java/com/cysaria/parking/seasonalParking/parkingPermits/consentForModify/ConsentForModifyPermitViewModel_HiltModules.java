/*
 * Registers ConsentForModifyPermitViewModel with Hilt's view model maps under its class key.
 * BindsModule maps that key to the view model itself, typed as ViewModel, and KeyModule maps the
 * same key to true. All three constructors are private, so none of these classes is instantiated.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.consentForModify;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ConsentForModifyPermitViewModel_HiltModules {
  private ConsentForModifyPermitViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ConsentForModifyPermitViewModel.class)
    public abstract ViewModel binds(ConsentForModifyPermitViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ConsentForModifyPermitViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
