/*
 * Hilt registration for CancelRegistrationSuccessVM. BindsModule adds the ViewModel to a
 * string-keyed ViewModel map, and KeyModule contributes the identical string to a key set.
 */
package com.cysaria.vldl.cancel_vehicle_registration.sucessScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CancelRegistrationSuccessVM_HiltModules {
  private CancelRegistrationSuccessVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The bound instance is whatever Dagger provides for CancelRegistrationSuccessVM. The map key
     * below must stay in step with KeyModule.provide.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.cancel_vehicle_registration.sucessScreen.CancelRegistrationSuccessVM")
    public abstract ViewModel binds(CancelRegistrationSuccessVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This is the same string as the @StringKey above; if one is renamed and the other is not,
      // the two entries no longer line up.
      return "com.cysaria.vldl.cancel_vehicle_registration.sucessScreen.CancelRegistrationSuccessVM";
    }
  }
}
