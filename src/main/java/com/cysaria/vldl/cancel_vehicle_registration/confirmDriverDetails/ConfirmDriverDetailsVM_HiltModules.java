/*
 * Registers ConfirmDriverDetailsVM with Hilt through two Dagger modules. BindsModule contributes
 * the view model to a ViewModel map keyed by its fully qualified class name. KeyModule contributes
 * that same name to a string set. The key is repeated as two literals that must stay identical.
 */
package com.cysaria.vldl.cancel_vehicle_registration.confirmDriverDetails;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ConfirmDriverDetailsVM_HiltModules {
  private ConfirmDriverDetailsVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.cancel_vehicle_registration.confirmDriverDetails.ConfirmDriverDetailsVM")
    public abstract ViewModel binds(ConfirmDriverDetailsVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.cancel_vehicle_registration.confirmDriverDetails.ConfirmDriverDetailsVM";
    }
  }
}
