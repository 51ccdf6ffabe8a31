/*
 * Registers ForgotUsernameViewModel with Dagger twice. BindsModule puts it into a ViewModel map
 * under its qualified class name, and KeyModule adds that same name to a string set, so the two
 * literals must stay identical.
 */
package com.cysaria.forgotUsername;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ForgotUsernameViewModel_HiltModules {
  private ForgotUsernameViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.forgotUsername.ForgotUsernameViewModel")
    public abstract ViewModel binds(ForgotUsernameViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.forgotUsername.ForgotUsernameViewModel";
    }
  }
}
