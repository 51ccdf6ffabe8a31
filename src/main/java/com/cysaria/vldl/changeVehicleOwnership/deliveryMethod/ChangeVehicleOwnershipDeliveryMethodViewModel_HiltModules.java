/*
 * Registers ChangeVehicleOwnershipDeliveryMethodViewModel with Dagger's map multibindings, both
 * entries keyed lazily by its class; the private constructors keep these holders from being
 * instantiated.
 */
package com.cysaria.vldl.changeVehicleOwnership.deliveryMethod;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChangeVehicleOwnershipDeliveryMethodViewModel_HiltModules {
  private ChangeVehicleOwnershipDeliveryMethodViewModel_HiltModules() {}

  /**
   * Binds the view model into a map of ViewModel values under its class key, so it can be looked
   * up as a plain ViewModel.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(ChangeVehicleOwnershipDeliveryMethodViewModel.class)
    public abstract ViewModel binds(ChangeVehicleOwnershipDeliveryMethodViewModel vm);
  }

  /**
   * Contributes true under the same class key into a Boolean map, recording that this view model
   * class is registered.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(ChangeVehicleOwnershipDeliveryMethodViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
