/*
 * Registers ServicesViewModel with Hilt's view model lookup under its fully qualified class name.
 * KeyModule adds the name to a set of string keys, and BindsModule maps that same name to the view
 * model.
 */
package com.cysaria.services;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ServicesViewModel_HiltModules {
  private ServicesViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey below character for character.
      return "com.cysaria.services.ServicesViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the view model into a map of ViewModel values keyed by this class name string.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.services.ServicesViewModel")
    public abstract ViewModel binds(ServicesViewModel vm);
  }
}
