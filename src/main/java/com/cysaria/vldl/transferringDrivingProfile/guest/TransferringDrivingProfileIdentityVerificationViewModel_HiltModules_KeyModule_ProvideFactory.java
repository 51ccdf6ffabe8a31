/*
 * Supplies the identity-verification view model's key string as a Dagger Factory. It holds no
 * state, so create returns one shared instance.
 */
package com.cysaria.vldl.transferringDrivingProfile.guest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransferringDrivingProfileIdentityVerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TransferringDrivingProfileIdentityVerificationViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide ever returns null, instead of letting
    // null into the key set.
    return Preconditions.checkNotNullFromProvides(TransferringDrivingProfileIdentityVerificationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TransferringDrivingProfileIdentityVerificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransferringDrivingProfileIdentityVerificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
