/*
 * Registers DeliveryMethodViewModel with Hilt through two Dagger modules. BindsModule contributes
 * the view model to a multibound ViewModel map keyed by a String. KeyModule contributes a String
 * to a multibound set. The map key and the set entry spell the same fully qualified class name.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeliveryMethodViewModel_HiltModules {
  /**
   * Private constructor, so the outer class exists only to group the nested modules.
   */
  private DeliveryMethodViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod.DeliveryMethodViewModel")
    public abstract ViewModel binds(DeliveryMethodViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod.DeliveryMethodViewModel";
    }
  }
}
