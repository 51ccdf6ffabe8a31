/*
 * Registers DrivingLearningPermitsSharedViewModel with Hilt's view model lookup. BindsModule maps
 * the fully qualified class name to the injected instance as a ViewModel. KeyModule adds the same
 * name to a String set.
 */
package com.cysaria.vldl.learningPermits.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DrivingLearningPermitsSharedViewModel_HiltModules {
  private DrivingLearningPermitsSharedViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.learningPermits.main.DrivingLearningPermitsSharedViewModel")
    public abstract ViewModel binds(DrivingLearningPermitsSharedViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.learningPermits.main.DrivingLearningPermitsSharedViewModel";
    }
  }
}
