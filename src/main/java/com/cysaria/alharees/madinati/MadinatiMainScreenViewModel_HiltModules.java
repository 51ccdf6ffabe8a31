/*
 * Registers MadinatiMainScreenViewModel with Dagger. BindsModule binds it into the ViewModel map
 * under its fully qualified class name, and KeyModule contributes that same name to a set of keys.
 * The two literals must stay identical.
 */
package com.cysaria.alharees.madinati;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MadinatiMainScreenViewModel_HiltModules {
  private MadinatiMainScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.alharees.madinati.MadinatiMainScreenViewModel")
    public abstract ViewModel binds(MadinatiMainScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.alharees.madinati.MadinatiMainScreenViewModel";
    }
  }
}
