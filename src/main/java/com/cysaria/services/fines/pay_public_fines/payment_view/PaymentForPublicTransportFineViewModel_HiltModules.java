/*
 * Places PaymentForPublicTransportFineViewModel into two Dagger map multibindings keyed by its
 * class via LazyClassKey. BindsModule maps the key to the instance as a ViewModel, and KeyModule
 * maps the same key to a boolean.
 */
package com.cysaria.services.fines.pay_public_fines.payment_view;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PaymentForPublicTransportFineViewModel_HiltModules {
  private PaymentForPublicTransportFineViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PaymentForPublicTransportFineViewModel.class)
    public abstract ViewModel binds(PaymentForPublicTransportFineViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key's map value is fixed at true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PaymentForPublicTransportFineViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
