/*
 * Declares two Dagger modules keyed by the delivery-methods view model class. One binds the view
 * model into a map of ViewModel, and the other puts true into a map of Boolean under the same key.
 */
package com.cysaria.vldl.common.deliveryMethodsForDL;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CommonDrivingLicenseDeliveryMethodsViewModel_HiltModules {
  private CommonDrivingLicenseDeliveryMethodsViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The abstract method is only a declaration; Dagger supplies the binding, so no body or
     * instance of this module is needed.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CommonDrivingLicenseDeliveryMethodsViewModel.class)
    public abstract ViewModel binds(CommonDrivingLicenseDeliveryMethodsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CommonDrivingLicenseDeliveryMethodsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
