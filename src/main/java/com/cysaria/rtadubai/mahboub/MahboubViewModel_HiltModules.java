/*
 * Registers MahboubViewModel with Hilt's view model lookup under its fully qualified class name.
 * KeyModule adds that name to a set of string keys, and BindsModule maps the same name to the view
 * model object.
 */
package com.cysaria.rtadubai.mahboub;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MahboubViewModel_HiltModules {
  private MahboubViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey in BindsModule exactly, or the key set and the map disagree.
      return "com.cysaria.rtadubai.mahboub.MahboubViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.rtadubai.mahboub.MahboubViewModel")
    public abstract ViewModel binds(MahboubViewModel vm);
  }
}
