/*
 * Registers WebViewRenewReserveViewmodel with Hilt's view model lookup. KeyModule adds its class
 * name to a string set, and BindsModule binds the view model into a ViewModel map under that name.
 */
package com.cysaria.vldl.plates.managePlate.payment.webView;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WebViewRenewReserveViewmodel_HiltModules {
  private WebViewRenewReserveViewmodel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.vldl.plates.managePlate.payment.webView.WebViewRenewReserveViewmodel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key identical to the string returned by KeyModule.provide, since each must name
     * the same class.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.plates.managePlate.payment.webView.WebViewRenewReserveViewmodel")
    public abstract ViewModel binds(WebViewRenewReserveViewmodel vm);
  }
}
