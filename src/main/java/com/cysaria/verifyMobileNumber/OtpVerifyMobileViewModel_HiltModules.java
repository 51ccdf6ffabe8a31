/*
 * Registers the view model with Hilt through two Dagger modules. BindsModule puts it into a
 * multibound map of ViewModel keyed by its fully qualified class name. KeyModule adds the same
 * name to a multibound string set. Both strings must change together if the class is renamed or
 * moved.
 */
package com.cysaria.verifyMobileNumber;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OtpVerifyMobileViewModel_HiltModules {
  private OtpVerifyMobileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.verifyMobileNumber.OtpVerifyMobileViewModel")
    public abstract ViewModel binds(OtpVerifyMobileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.verifyMobileNumber.OtpVerifyMobileViewModel";
    }
  }
}
