/*
 * Supplies the payment summary ViewModel's key string to Dagger as a Factory. get delegates to the
 * static provide, which calls KeyModule.provide and checks the result. create returns a single
 * shared instance that the nested holder class builds lazily.
 */
package com.cysaria.vldl.transferringDrivingProfile.payment.summary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransferringDrivingProfilePaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TransferringDrivingProfilePaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide ever returns null, instead of letting
    // null enter the key set.
    return Preconditions.checkNotNullFromProvides(TransferringDrivingProfilePaymentSummaryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TransferringDrivingProfilePaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransferringDrivingProfilePaymentSummaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
