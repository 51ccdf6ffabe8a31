/*
 * Wraps KeyModule.provide as a stateless, shared factory so the injector can obtain the view
 * model's class-name key as a String.
 */
package com.cysaria.common.payment.webview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GenericPaymentWebViewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GenericPaymentWebViewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so a missing key fails
    // at injection instead of later.
    return Preconditions.checkNotNullFromProvides(GenericPaymentWebViewViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final GenericPaymentWebViewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GenericPaymentWebViewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
