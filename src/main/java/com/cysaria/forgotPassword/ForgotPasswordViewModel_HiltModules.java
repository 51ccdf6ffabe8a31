/*
 * Registers ForgotPasswordViewModel with Hilt's view model lookup. KeyModule adds its class name
 * to a string set, and BindsModule maps the same string to the view model in a ViewModel map.
 */
package com.cysaria.forgotPassword;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ForgotPasswordViewModel_HiltModules {
  private ForgotPasswordViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.forgotPassword.ForgotPasswordViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal KeyModule's string exactly, or the set entry and map entry for this view
     * model would not match.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.forgotPassword.ForgotPasswordViewModel")
    public abstract ViewModel binds(ForgotPasswordViewModel vm);
  }
}
