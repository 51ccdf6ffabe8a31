package com.cysaria.common.components.temp;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Hilt Modules
 */
public final class TempFeatureViewModel_HiltModules {
  /**
   * The holder class is never instantiated; only its nested modules are used.
   */
  private TempFeatureViewModel_HiltModules() {
  }

  /**
   * Binds the view model into the view model map.
   */
  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the map keyed by its class, under the common view model type.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TempFeatureViewModel.class)
    public abstract ViewModel binds(TempFeatureViewModel vm);
  }

  /**
   * Provides the key entry for the view model.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key entry only marks the class as present; the value true is the same for every view
     * model.
     */
    @Provides
    @IntoMap
    @LazyClassKey(TempFeatureViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
