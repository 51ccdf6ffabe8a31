/*
 * Registers ForgotModuleOtpVerificationViewModel with Dagger multibindings. BindsModule inserts
 * the instance into a ViewModel map keyed by its fully qualified class name, and KeyModule adds
 * that name to a set of strings.
 */
package com.cysaria.verification;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ForgotModuleOtpVerificationViewModel_HiltModules {
  private ForgotModuleOtpVerificationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.verification.ForgotModuleOtpVerificationViewModel")
    public abstract ViewModel binds(ForgotModuleOtpVerificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.verification.ForgotModuleOtpVerificationViewModel";
    }
  }
}
