package com.cysaria.common.components.vldl.eyeTest;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Hilt Modules
 */
public final class CommonEyeTestCentersViewModel_HiltModules {
  /**
   * Never instantiated; this class only groups the two modules.
   */
  private CommonEyeTestCentersViewModel_HiltModules() {
  }

  /**
   * Binds the view model into the view model map.
   */
  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Registers the view model in the map keyed by its class, exposed under the common view model
     * type.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CommonEyeTestCentersViewModel.class)
    public abstract ViewModel binds(CommonEyeTestCentersViewModel vm);
  }

  /**
   * Provides the key entry for the view model.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true only marks that this class has an entry; the key is what matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CommonEyeTestCentersViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
