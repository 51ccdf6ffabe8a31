/*
 * Supplies KeyModule's class-name string through a Dagger Factory; both get() and the static
 * provide() delegate to KeyModule.provide() and check that the result is not null.
 */
package com.cysaria.services.fines.webview_payment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayFineEpayViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PayFineEpayViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PayFineEpayViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * One factory is created when this holder class is first initialized, so create() always returns
   * that same instance.
   */
  private static final class InstanceHolder {
    private static final PayFineEpayViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PayFineEpayViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
