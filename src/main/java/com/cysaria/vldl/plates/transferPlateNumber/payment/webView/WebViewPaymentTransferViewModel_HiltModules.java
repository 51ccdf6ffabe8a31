/*
 * Registers WebViewPaymentTransferViewModel with Hilt through two Dagger modules. BindsModule adds
 * the view model to a map of ViewModel bindings keyed by its fully qualified class name, and
 * KeyModule adds that same name to a set of strings.
 */
package com.cysaria.vldl.plates.transferPlateNumber.payment.webView;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WebViewPaymentTransferViewModel_HiltModules {
  private WebViewPaymentTransferViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.plates.transferPlateNumber.payment.webView.WebViewPaymentTransferViewModel")
    public abstract ViewModel binds(WebViewPaymentTransferViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same string as the BindsModule map key, which ties this set entry to that map entry, so a
      // rename has to change both.
      return "com.cysaria.vldl.plates.transferPlateNumber.payment.webView.WebViewPaymentTransferViewModel";
    }
  }
}
