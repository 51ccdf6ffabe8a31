/*
 * Registers DrivingLearningPermitDocViewModel with Hilt's view model lookup. KeyModule adds the
 * class name to a set of strings, and BindsModule puts the view model into a ViewModel map under
 * that same string.
 */
package com.cysaria.docs.ui_new.learning;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DrivingLearningPermitDocViewModel_HiltModules {
  private DrivingLearningPermitDocViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.docs.ui_new.learning.DrivingLearningPermitDocViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match the string KeyModule returns letter for letter, or the set entry and map
     * entry for this view model would not line up.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.docs.ui_new.learning.DrivingLearningPermitDocViewModel")
    public abstract ViewModel binds(DrivingLearningPermitDocViewModel vm);
  }
}
