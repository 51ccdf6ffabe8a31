/*
 * Registers AboutAppViewModel with Hilt in two parts: BindsModule maps its fully qualified class
 * name to the view model in a map of ViewModel bindings, and KeyModule adds the same name to a set
 * of strings.
 */
package com.cysaria.dashboard.more.aboutapp;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AboutAppViewModel_HiltModules {
  private AboutAppViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.dashboard.more.aboutapp.AboutAppViewModel")
    public abstract ViewModel binds(AboutAppViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds exactly, so that the set entry and the map entry name
      // the same view model.
      return "com.cysaria.dashboard.more.aboutapp.AboutAppViewModel";
    }
  }
}
