/*
 * Registers AlHareesViewModel in two multibindings under its fully qualified class name.
 * BindsModule maps that string to the view model, and KeyModule adds the same string to a set of
 * keys. Both literals must stay identical for the key to find its map entry.
 */
package com.cysaria.alharees;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AlHareesViewModel_HiltModules {
  private AlHareesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.alharees.AlHareesViewModel")
    public abstract ViewModel binds(AlHareesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds exactly.
      return "com.cysaria.alharees.AlHareesViewModel";
    }
  }
}
