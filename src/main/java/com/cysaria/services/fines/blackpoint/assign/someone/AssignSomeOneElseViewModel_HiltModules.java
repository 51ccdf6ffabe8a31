/*
 * Registers AssignSomeOneElseViewModel with Dagger through two modules: BindsModule puts the view
 * model into a ViewModel map keyed by its fully qualified class name, and KeyModule adds that same
 * name to a set of strings.
 */
package com.cysaria.services.fines.blackpoint.assign.someone;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AssignSomeOneElseViewModel_HiltModules {
  private AssignSomeOneElseViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key string here and the one KeyModule returns must stay identical.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.services.fines.blackpoint.assign.someone.AssignSomeOneElseViewModel")
    public abstract ViewModel binds(AssignSomeOneElseViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.services.fines.blackpoint.assign.someone.AssignSomeOneElseViewModel";
    }
  }
}
