package com.cysaria.common.deliveryMethod;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Hilt Modules
 */
public final class CommonDeliveryMethodVM_HiltModules {
  /**
   * Never instantiated; it only groups the binding and key modules.
   */
  private CommonDeliveryMethodVM_HiltModules() {
  }

  /**
   * Binds the view model into the view model map.
   */
  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Registers the view model in the map keyed by its class, under the common view model type.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CommonDeliveryMethodVM.class)
    public abstract ViewModel binds(CommonDeliveryMethodVM vm);
  }

  /**
   * Provides the key entry for the view model.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The entry records that a binding exists for this class; the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CommonDeliveryMethodVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
