/*
 * Registers PaymentStatusViewModel in Dagger map multibindings keyed lazily by its class name.
 * BindsModule places the instance into a map of ViewModel, while KeyModule places true under the
 * same key, so the class can be listed without being created.
 */
package com.cysaria.vldl.replaceVehicleLicense.payment.status;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PaymentStatusViewModel_HiltModules {
  private PaymentStatusViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PaymentStatusViewModel.class)
    public abstract ViewModel binds(PaymentStatusViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PaymentStatusViewModel.class)
    public static boolean provide() {
      // The boolean carries no information of its own; only the presence of the key in the map
      // matters.
      return true;
    }
  }
}
