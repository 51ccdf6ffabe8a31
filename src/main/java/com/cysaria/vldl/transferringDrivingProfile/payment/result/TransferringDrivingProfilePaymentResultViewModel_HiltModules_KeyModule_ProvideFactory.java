/*
 * Gives Dagger the payment-result view model's key string. get and provide both run
 * KeyModule.provide through a non-null check.
 */
package com.cysaria.vldl.transferringDrivingProfile.payment.result;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransferringDrivingProfilePaymentResultViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TransferringDrivingProfilePaymentResultViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // Returns the same object every time; the factory has no fields, so one instance serves every
    // caller.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TransferringDrivingProfilePaymentResultViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TransferringDrivingProfilePaymentResultViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransferringDrivingProfilePaymentResultViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
