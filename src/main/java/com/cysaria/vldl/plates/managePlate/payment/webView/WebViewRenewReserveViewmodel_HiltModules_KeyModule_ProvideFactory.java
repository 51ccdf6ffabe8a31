/*
 * Hands the web view model's key string to Dagger as a Factory<String>, through one process-wide
 * instance.
 */
package com.cysaria.vldl.plates.managePlate.payment.webView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebViewRenewReserveViewmodel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WebViewRenewReserveViewmodel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder defers creation until first use, and class initialization guarantees only one
    // instance.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if the key method returns null.
    return Preconditions.checkNotNullFromProvides(WebViewRenewReserveViewmodel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final WebViewRenewReserveViewmodel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WebViewRenewReserveViewmodel_HiltModules_KeyModule_ProvideFactory();
  }
}
