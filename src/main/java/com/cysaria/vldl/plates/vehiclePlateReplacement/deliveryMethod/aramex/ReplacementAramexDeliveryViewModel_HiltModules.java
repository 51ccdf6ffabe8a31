/*
 * Registers ReplacementAramexDeliveryViewModel with Hilt through two Dagger modules. BindsModule
 * binds the concrete view model into a multibound map of ViewModel keyed by its fully qualified
 * class name. KeyModule contributes that identical name to a multibound set of Strings.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod.aramex;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReplacementAramexDeliveryViewModel_HiltModules {
  /**
   * Private constructor: only the nested modules are meant to be used.
   */
  private ReplacementAramexDeliveryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod.aramex.ReplacementAramexDeliveryViewModel")
    public abstract ViewModel binds(ReplacementAramexDeliveryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod.aramex.ReplacementAramexDeliveryViewModel";
    }
  }
}
