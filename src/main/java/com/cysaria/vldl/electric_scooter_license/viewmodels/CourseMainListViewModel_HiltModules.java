/*
 * Puts CourseMainListViewModel into a map of ViewModel entries keyed by its fully qualified class
 * name and adds the same name to a set of strings. The map key and the set string must stay
 * identical.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CourseMainListViewModel_HiltModules {
  private CourseMainListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.electric_scooter_license.viewmodels.CourseMainListViewModel")
    public abstract ViewModel binds(CourseMainListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.electric_scooter_license.viewmodels.CourseMainListViewModel";
    }
  }
}
