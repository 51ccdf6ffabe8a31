/*
 * Registers GenericOtpVerificationViewModel with Hilt's view-model lookup. BindsModule puts the
 * view model into a multibound map of ViewModel keyed by its fully qualified class name. KeyModule
 * contributes that same name to a multibound set of strings.
 */
package com.cysaria.common.otpverification;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GenericOtpVerificationViewModel_HiltModules {
  private GenericOtpVerificationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this map key and the string returned by KeyModule.provide identical, including after a
     * rename.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.common.otpverification.GenericOtpVerificationViewModel")
    public abstract ViewModel binds(GenericOtpVerificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.common.otpverification.GenericOtpVerificationViewModel";
    }
  }
}
