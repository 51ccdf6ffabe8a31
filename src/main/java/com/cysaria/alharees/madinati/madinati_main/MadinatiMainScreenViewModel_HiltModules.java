/*
 * Registers MadinatiMainScreenViewModel in two multibound maps keyed lazily by its class.
 * KeyModule adds a constant true flag, and BindsModule adds the view model itself as a ViewModel
 * entry.
 */
package com.cysaria.alharees.madinati.madinati_main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MadinatiMainScreenViewModel_HiltModules {
  private MadinatiMainScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MadinatiMainScreenViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body because Dagger reuses the existing binding for MadinatiMainScreenViewModel and
     * only exposes it under the ViewModel type.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MadinatiMainScreenViewModel.class)
    public abstract ViewModel binds(MadinatiMainScreenViewModel vm);
  }
}
