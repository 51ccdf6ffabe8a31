/*
 * Registers the identity-verification view model with Hilt. BindsModule maps its fully qualified
 * class name to the instance as a ViewModel. KeyModule contributes the same name to a set of
 * strings.
 */
package com.cysaria.vldl.transferringDrivingProfile.guest;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TransferringDrivingProfileIdentityVerificationViewModel_HiltModules {
  private TransferringDrivingProfileIdentityVerificationViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string from KeyModule.provide below must stay identical for the two
     * bindings to line up.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.transferringDrivingProfile.guest.TransferringDrivingProfileIdentityVerificationViewModel")
    public abstract ViewModel binds(TransferringDrivingProfileIdentityVerificationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.transferringDrivingProfile.guest.TransferringDrivingProfileIdentityVerificationViewModel";
    }
  }
}
