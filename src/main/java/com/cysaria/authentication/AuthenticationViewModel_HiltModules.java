/*
 * Registers AuthenticationViewModel with Hilt. BindsModule adds it to the map of ViewModel
 * bindings under its fully qualified class name, and KeyModule adds that same name to the set of
 * keys.
 */
package com.cysaria.authentication;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AuthenticationViewModel_HiltModules {
  private AuthenticationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string in KeyModule.provide must be the same text, the class's fully
     * qualified name, so both entries identify one view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.authentication.AuthenticationViewModel")
    public abstract ViewModel binds(AuthenticationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.authentication.AuthenticationViewModel";
    }
  }
}
