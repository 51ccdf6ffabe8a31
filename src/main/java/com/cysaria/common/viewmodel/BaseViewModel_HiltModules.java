/*
 * Declares two Dagger modules: BindsModule maps the class-name string to BaseViewModel in a
 * ViewModel multibinding map, and KeyModule adds the same string to a set of keys.
 */
package com.cysaria.common.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registers {@link BaseViewModel} under its class name and binds it into the view model map.
 */
public final class BaseViewModel_HiltModules {
  private BaseViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.common.viewmodel.BaseViewModel")
    public abstract ViewModel binds(BaseViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.common.viewmodel.BaseViewModel";
    }
  }
}
