/*
 * Creates DrivingLearningPermitsSharedViewModel, which has no constructor arguments. For that
 * reason the factory keeps no providers, and create() always returns the same factory.
 */
package com.cysaria.vldl.learningPermits.main;

import dagger.internal.Factory;

public final class DrivingLearningPermitsSharedViewModel_Factory implements Factory<DrivingLearningPermitsSharedViewModel> {
  @Override
  public DrivingLearningPermitsSharedViewModel get() {
    return newInstance();
  }

  public static DrivingLearningPermitsSharedViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Builds a new view model on every call, whether reached through get() or called directly.
   */
  public static DrivingLearningPermitsSharedViewModel newInstance() {
    return new DrivingLearningPermitsSharedViewModel();
  }

  /**
   * Created when create() first reads INSTANCE, and only once.
   */
  private static final class InstanceHolder {
    private static final DrivingLearningPermitsSharedViewModel_Factory INSTANCE = new DrivingLearningPermitsSharedViewModel_Factory();
  }
}
