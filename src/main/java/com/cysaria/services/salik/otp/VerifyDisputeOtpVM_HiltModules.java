/*
 * Contributes VerifyDisputeOtpVM to Hilt's view-model lookup. BindsModule maps its class-name key
 * to the ViewModel binding, and KeyModule adds that same name to a string set.
 */
package com.cysaria.services.salik.otp;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VerifyDisputeOtpVM_HiltModules {
  private VerifyDisputeOtpVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key equal to the literal returned by KeyModule.provide, or the set entry and the
     * map entry will no longer describe the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.services.salik.otp.VerifyDisputeOtpVM")
    public abstract ViewModel binds(VerifyDisputeOtpVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.services.salik.otp.VerifyDisputeOtpVM";
    }
  }
}
