/*
 * Registers FilterManagePlateViewModel with Hilt's view model lookup. BindsModule maps the view
 * model into a ViewModel map under its fully qualified class name, and KeyModule contributes that
 * same string to a key set. The two literals have to stay identical for the map entry and the key
 * to line up.
 */
package com.cysaria.vldl.plates.managePlate.filter;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FilterManagePlateViewModel_HiltModules {
  private FilterManagePlateViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.plates.managePlate.filter.FilterManagePlateViewModel")
    public abstract ViewModel binds(FilterManagePlateViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.plates.managePlate.filter.FilterManagePlateViewModel";
    }
  }
}
