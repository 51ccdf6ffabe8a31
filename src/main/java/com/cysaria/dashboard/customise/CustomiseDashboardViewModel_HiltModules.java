/*
 * Registers CustomiseDashboardViewModel with Hilt: BindsModule maps its fully qualified class name
 * to the view model in a map of ViewModel bindings, and KeyModule contributes the same name to a
 * set of strings.
 */
package com.cysaria.dashboard.customise;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CustomiseDashboardViewModel_HiltModules {
  private CustomiseDashboardViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.dashboard.customise.CustomiseDashboardViewModel")
    public abstract ViewModel binds(CustomiseDashboardViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds character for character, or the set entry and the map
      // entry would name different keys.
      return "com.cysaria.dashboard.customise.CustomiseDashboardViewModel";
    }
  }
}
