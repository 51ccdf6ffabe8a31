/*
 * Registers PaymentViewModel in Dagger map multibindings keyed lazily by its class. BindsModule
 * maps the instance as a ViewModel, and KeyModule maps true under the same key. The private
 * constructor leaves the outer class as a holder.
 */
package com.cysaria.vldl.replaceVehicleLicense.steps.paymentStep;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PaymentViewModel_HiltModules {
  private PaymentViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PaymentViewModel.class)
    public abstract ViewModel binds(PaymentViewModel paymentViewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is a constant and takes no inputs, so the entry never depends on other bindings.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PaymentViewModel.class)
    public static boolean provide(
         ) {
      return true;
    }
  }
}
