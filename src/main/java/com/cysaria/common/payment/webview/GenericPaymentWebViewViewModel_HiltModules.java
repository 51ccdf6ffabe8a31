/*
 * Contributes the view model to Dagger multibindings in two halves: KeyModule adds its full class
 * name to a string set, and BindsModule puts the instance into a ViewModel map under that same
 * name.
 */
package com.cysaria.common.payment.webview;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registers {@link GenericPaymentWebViewViewModel} under its class name and binds it into the
 * view model map.
 */
public final class GenericPaymentWebViewViewModel_HiltModules {
  private GenericPaymentWebViewViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must stay identical to the string KeyModule returns, as both identify this view
     * model by its full class name.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysaria.common.payment.webview.GenericPaymentWebViewViewModel")
    public abstract ViewModel binds(GenericPaymentWebViewViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysaria.common.payment.webview.GenericPaymentWebViewViewModel";
    }
  }
}
