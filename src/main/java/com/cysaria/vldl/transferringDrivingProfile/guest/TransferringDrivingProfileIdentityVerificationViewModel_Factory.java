/*
 * Creates TransferringDrivingProfileIdentityVerificationViewModel for Dagger. The view model takes
 * no dependencies, so get just calls newInstance, and the factory is one stateless shared object.
 */
package com.cysaria.vldl.transferringDrivingProfile.guest;

import dagger.internal.Factory;

public final class TransferringDrivingProfileIdentityVerificationViewModel_Factory implements Factory<TransferringDrivingProfileIdentityVerificationViewModel> {
  @Override
  public TransferringDrivingProfileIdentityVerificationViewModel get() {
    return newInstance();
  }

  public static TransferringDrivingProfileIdentityVerificationViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TransferringDrivingProfileIdentityVerificationViewModel newInstance() {
    return new TransferringDrivingProfileIdentityVerificationViewModel();
  }

  private static final class InstanceHolder {
    /**
     * Built when create first touches the holder, through class initialization that the JVM runs
     * once.
     */
    private static final TransferringDrivingProfileIdentityVerificationViewModel_Factory INSTANCE = new TransferringDrivingProfileIdentityVerificationViewModel_Factory();
  }
}
