/*
 * Declares Dagger modules for GeneralFeedbackViewModel. BindsModule places the view model into the
 * ViewModel map keyed by its fully qualified class name, and KeyModule adds the same name to a
 * string set. The two literals have to match exactly.
 */
package com.cysaria.alharees.screens.generalfeedback;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GeneralFeedbackViewModel_HiltModules {
  private GeneralFeedbackViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.alharees.screens.generalfeedback.GeneralFeedbackViewModel")
    public abstract ViewModel binds(GeneralFeedbackViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.alharees.screens.generalfeedback.GeneralFeedbackViewModel";
    }
  }
}
