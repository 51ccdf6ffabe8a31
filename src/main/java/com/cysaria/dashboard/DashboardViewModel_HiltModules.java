/*
 * Registers DashboardViewModel for Hilt's view-model lookup. BindsModule binds the view model into
 * a map of ViewModel under its fully qualified class name, and KeyModule contributes that same
 * name to a set of strings.
 */
package com.cysaria.dashboard;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DashboardViewModel_HiltModules {
  private DashboardViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.dashboard.DashboardViewModel")
    public abstract ViewModel binds(DashboardViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned name must match the StringKey on BindsModule.binds, so that the key set and the
     * view-model map stay in step.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.dashboard.DashboardViewModel";
    }
  }
}
