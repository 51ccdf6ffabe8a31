/*
 * Registers UaePassViewModel with Dagger multibindings. BindsModule maps its class name to the
 * ViewModel instance, and KeyModule adds the same class name to a set of strings.
 */
package com.cysaria.uaepass;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UaePassViewModel_HiltModules {
  private UaePassViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.uaepass.UaePassViewModel")
    public abstract ViewModel binds(UaePassViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.uaepass.UaePassViewModel";
    }
  }
}
