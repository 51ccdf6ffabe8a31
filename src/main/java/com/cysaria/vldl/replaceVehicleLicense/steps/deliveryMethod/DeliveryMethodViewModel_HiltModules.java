/*
 * Registers DeliveryMethodViewModel in Dagger map multibindings under a lazy class key.
 * BindsModule maps the instance as a ViewModel, and KeyModule maps the constant true under the
 * same key. The private constructor leaves the outer class as a holder only.
 */
package com.cysaria.vldl.replaceVehicleLicense.steps.deliveryMethod;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DeliveryMethodViewModel_HiltModules {
  private DeliveryMethodViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DeliveryMethodViewModel.class)
    public abstract ViewModel binds(DeliveryMethodViewModel deliveryMethodViewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DeliveryMethodViewModel.class)
    public static boolean provide(
         ) {
      return true;
    }
  }
}
