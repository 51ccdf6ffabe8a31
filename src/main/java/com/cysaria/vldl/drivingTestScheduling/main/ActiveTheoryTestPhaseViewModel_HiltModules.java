/*
 * Registers ActiveTheoryTestPhaseViewModel with Hilt through two Dagger modules. KeyModule adds
 * the view model's fully qualified class name to a set of strings. BindsModule puts the view model
 * into a ViewModel map, keyed by that name.
 */
package com.cysaria.vldl.drivingTestScheduling.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ActiveTheoryTestPhaseViewModel_HiltModules {
  private ActiveTheoryTestPhaseViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.drivingTestScheduling.main.ActiveTheoryTestPhaseViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key string repeats KeyModule's return value exactly, so the set entry and the map entry
     * point at one class.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.drivingTestScheduling.main.ActiveTheoryTestPhaseViewModel")
    public abstract ViewModel binds(ActiveTheoryTestPhaseViewModel vm);
  }
}
