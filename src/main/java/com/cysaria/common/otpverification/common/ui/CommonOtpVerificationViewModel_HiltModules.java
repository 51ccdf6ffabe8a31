/*
 * Adds CommonOtpVerificationViewModel to Hilt's view-model registry. BindsModule binds it into a
 * map of ViewModel under its fully qualified class name as a string key. KeyModule places the same
 * name into a set of strings.
 */
package com.cysaria.common.otpverification.common.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CommonOtpVerificationViewModel_HiltModules {
  private CommonOtpVerificationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.common.otpverification.common.ui.CommonOtpVerificationViewModel")
    public abstract ViewModel binds(CommonOtpVerificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.common.otpverification.common.ui.CommonOtpVerificationViewModel";
    }
  }
}
