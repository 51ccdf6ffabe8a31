/*
 * Registers WebViewPaymentViewmodel with Hilt through two modules. BindsModule puts the instance
 * into a map of ViewModel keyed by its class-name string. KeyModule adds that same string to a set
 * of strings.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.payment.webView;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WebViewPaymentViewmodel_HiltModules {
  private WebViewPaymentViewmodel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.plates.purchasePlateNumber.payment.webView.WebViewPaymentViewmodel")
    public abstract ViewModel binds(WebViewPaymentViewmodel vm);
  }

  @Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.plates.purchasePlateNumber.payment.webView.WebViewPaymentViewmodel";
    }
  }
}
