/*
 * Wraps KeyModule.provide as a stateless Dagger Factory of String: get and provide both return the
 * key name after checkNotNullFromProvides rejects a null.
 */
package com.cysaria.vldl.plates.transferPlateNumber.payment.webView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebViewPaymentTransferViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WebViewPaymentTransferViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WebViewPaymentTransferViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: class initialization creates the one shared instance the first time create runs,
   * lazily and thread-safely.
   */
  private static final class InstanceHolder {
    private static final WebViewPaymentTransferViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WebViewPaymentTransferViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
