/*
 * Registers PayFineEpayViewModel with Hilt: KeyModule contributes the class name to a string set,
 * and BindsModule maps that name to the view model, typed as ViewModel.
 */
package com.cysaria.services.fines.webview_payment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PayFineEpayViewModel_HiltModules {
  private PayFineEpayViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.services.fines.webview_payment.PayFineEpayViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.cysaria.services.fines.webview_payment.PayFineEpayViewModel")
    public abstract ViewModel binds(PayFineEpayViewModel vm);
  }
}
