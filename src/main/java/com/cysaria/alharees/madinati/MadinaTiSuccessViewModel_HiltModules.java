/*
 * Declares two Dagger modules for MadinaTiSuccessViewModel. BindsModule puts the view model into
 * the ViewModel map, and KeyModule adds a string to a set of keys. The map key and the set entry
 * are the same fully qualified class name, so a rename must change both.
 */
package com.cysaria.alharees.madinati;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MadinaTiSuccessViewModel_HiltModules {
  private MadinaTiSuccessViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.alharees.madinati.MadinaTiSuccessViewModel")
    public abstract ViewModel binds(MadinaTiSuccessViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Returns a constant literal, so the set entry can never be null.
      return "com.cysaria.alharees.madinati.MadinaTiSuccessViewModel";
    }
  }
}
