/*
 * Adds FilterCategoryViewModel to Hilt's view model registry with two Dagger modules. BindsModule
 * binds the injected instance into a ViewModel map keyed by its fully qualified class name, and
 * KeyModule puts that same name into the key set.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.filter;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FilterCategoryViewModel_HiltModules {
  private FilterCategoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.plates.purchasePlateNumber.filter.FilterCategoryViewModel")
    public abstract ViewModel binds(FilterCategoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.plates.purchasePlateNumber.filter.FilterCategoryViewModel";
    }
  }
}
