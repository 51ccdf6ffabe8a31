/*
 * Gives Dagger the payment summary ViewModel key string; get() defers to the static provide(),
 * which wraps KeyModule.provide() in a null check.
 */
package com.cysaria.services.fines.payment.summary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FinesPaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * The factory has no state, so one holder-initialised instance serves all callers.
   */
  public static FinesPaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FinesPaymentSummaryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FinesPaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FinesPaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
