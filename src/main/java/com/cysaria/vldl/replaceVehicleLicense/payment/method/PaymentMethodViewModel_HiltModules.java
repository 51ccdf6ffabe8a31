/*
 * Registers PaymentMethodViewModel in Dagger map multibindings keyed lazily by its class name.
 * BindsModule places the instance into a map of ViewModel, while KeyModule places true under the
 * same key, so the class can be listed without being created.
 */
package com.cysaria.vldl.replaceVehicleLicense.payment.method;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PaymentMethodViewModel_HiltModules {
  /**
   * The private constructor keeps this outer class a holder for the nested modules only.
   */
  private PaymentMethodViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PaymentMethodViewModel.class)
    public abstract ViewModel binds(PaymentMethodViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PaymentMethodViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
