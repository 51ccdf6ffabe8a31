/*
 * Stateless Dagger factory for the delivery method view model's key string: get() and the static
 * provide() both forward to KeyModule.provide() and pass the result through
 * checkNotNullFromProvides, which throws if it is null.
 */
package com.cysaria.vldl.transferringDrivingProfile.deliveryMethod;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransferringDrivingProfileDeliveryMethodViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TransferringDrivingProfileDeliveryMethodViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TransferringDrivingProfileDeliveryMethodViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is built when InstanceHolder is first touched, on the first create()
   * call, and that one object is returned on every later call.
   */
  private static final class InstanceHolder {
    private static final TransferringDrivingProfileDeliveryMethodViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransferringDrivingProfileDeliveryMethodViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
