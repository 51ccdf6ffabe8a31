/*
 * Creates DrivingLearningPermitsIdentityVerificationViewModel, which takes no constructor
 * arguments. Because of that the factory holds no providers, and create() returns one shared
 * instance.
 */
package com.cysaria.vldl.learningPermits.guest;

import dagger.internal.Factory;

public final class DrivingLearningPermitsIdentityVerificationViewModel_Factory implements Factory<DrivingLearningPermitsIdentityVerificationViewModel> {
  @Override
  public DrivingLearningPermitsIdentityVerificationViewModel get() {
    return newInstance();
  }

  public static DrivingLearningPermitsIdentityVerificationViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call builds a new view model; only the factory itself is shared.
   */
  public static DrivingLearningPermitsIdentityVerificationViewModel newInstance() {
    return new DrivingLearningPermitsIdentityVerificationViewModel();
  }

  /**
   * The instance is created lazily on the first create() call, and JVM class initialization runs
   * that creation once.
   */
  private static final class InstanceHolder {
    private static final DrivingLearningPermitsIdentityVerificationViewModel_Factory INSTANCE = new DrivingLearningPermitsIdentityVerificationViewModel_Factory();
  }
}
