/*
 * Registers WebViewAuctionViewModel with Hilt through two Dagger modules: BindsModule adds it to a
 * map of ViewModel keyed by its class name, and KeyModule adds that same name to a set of strings.
 */
package com.cysaria.vldl.plates.subscribeToAuction.payment.webView;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WebViewAuctionViewModel_HiltModules {
  private WebViewAuctionViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysaria.vldl.plates.subscribeToAuction.payment.webView.WebViewAuctionViewModel")
    public abstract ViewModel binds(WebViewAuctionViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the map key in BindsModule; both must change together.
      return "com.cysaria.vldl.plates.subscribeToAuction.payment.webView.WebViewAuctionViewModel";
    }
  }
}
