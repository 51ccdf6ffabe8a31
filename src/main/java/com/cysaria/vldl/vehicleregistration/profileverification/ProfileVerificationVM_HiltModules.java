/*
 * Registers ProfileVerificationVM with Hilt through two Dagger modules. One binds the view model
 * into a ViewModel map by its class-name key, and the other adds that key to a string set.
 */
package com.cysaria.vldl.vehicleregistration.profileverification;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileVerificationVM_HiltModules {
  private ProfileVerificationVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal the string KeyModule.provide() returns, so that both entries refer to
     * this view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.vehicleregistration.profileverification.ProfileVerificationVM")
    public abstract ViewModel binds(ProfileVerificationVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.vehicleregistration.profileverification.ProfileVerificationVM";
    }
  }
}
