/*
 * Contributes DeclareWhoDrivingViewModel to two Dagger multibindings: BindsModule maps its fully
 * qualified class name to the view model as a ViewModel, and KeyModule adds the same name to a
 * string set.
 */
package com.cysaria.services.fines.blackpoint.declare;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeclareWhoDrivingViewModel_HiltModules {
  private DeclareWhoDrivingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.services.fines.blackpoint.declare.DeclareWhoDrivingViewModel")
    public abstract ViewModel binds(DeclareWhoDrivingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on BindsModule.binds character for character.
      return "com.cysaria.services.fines.blackpoint.declare.DeclareWhoDrivingViewModel";
    }
  }
}
