/*
 * Makes OtpVerificationViewModel reachable through Hilt's view model lookup. KeyModule contributes
 * the class name to the key set, and BindsModule maps that same name to the view model instance.
 */
package com.cysaria.profile.manageprofile.otp;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OtpVerificationViewModel_HiltModules {
  private OtpVerificationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key string and KeyModule's returned string must stay identical for the lookup to
     * succeed.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.profile.manageprofile.otp.OtpVerificationViewModel")
    public abstract ViewModel binds(OtpVerificationViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.profile.manageprofile.otp.OtpVerificationViewModel";
    }
  }
}
