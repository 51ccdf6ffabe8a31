/*
 * Registers AramexDeliveryVM in Hilt's view model maps through two nested Dagger modules keyed by
 * that class.
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps.courierMethod;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AramexDeliveryVM_HiltModules {
  /**
   * The private constructor keeps this holder class from being instantiated.
   */
  private AramexDeliveryVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AramexDeliveryVM.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AramexDeliveryVM.class)
    public abstract ViewModel binds(AramexDeliveryVM vm);
  }
}
