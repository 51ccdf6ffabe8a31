/*
 * Registers RenewVehicleIdentityVerificationVM with Hilt's view-model multibindings. BindsModule
 * maps its class-name key to the instance as a ViewModel, and KeyModule adds that key to a string
 * set.
 */
package com.cysaria.vldl.renewVehicleLicense.guest;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RenewVehicleIdentityVerificationVM_HiltModules {
  private RenewVehicleIdentityVerificationVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey must match KeyModule.provide exactly, or a lookup by that key will not find
     * this binding.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.renewVehicleLicense.guest.RenewVehicleIdentityVerificationVM")
    public abstract ViewModel binds(RenewVehicleIdentityVerificationVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.renewVehicleLicense.guest.RenewVehicleIdentityVerificationVM";
    }
  }
}
