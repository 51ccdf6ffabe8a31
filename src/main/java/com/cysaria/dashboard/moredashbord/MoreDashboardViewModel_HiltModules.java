/*
 * Registers MoreDashboardViewModel with Hilt. BindsModule places it in a string-keyed ViewModel
 * map, and KeyModule adds the same string to a key set. Both strings give the full class name and
 * must stay equal.
 */
package com.cysaria.dashboard.moredashbord;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MoreDashboardViewModel_HiltModules {
  private MoreDashboardViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.dashboard.moredashbord.MoreDashboardViewModel")
    public abstract ViewModel binds(MoreDashboardViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.dashboard.moredashbord.MoreDashboardViewModel";
    }
  }
}
