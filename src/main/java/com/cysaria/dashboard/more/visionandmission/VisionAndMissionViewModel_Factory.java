/*
 * Supplies VisionAndMissionViewModel to Dagger. It has no dependencies, so a single lazily created
 * factory instance is shared, and every get() call constructs a fresh view model through
 * newInstance.
 */
package com.cysaria.dashboard.more.visionandmission;

import dagger.internal.Factory;

public final class VisionAndMissionViewModel_Factory implements Factory<VisionAndMissionViewModel> {
  @Override
  public VisionAndMissionViewModel get() {
    return newInstance();
  }

  public static VisionAndMissionViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VisionAndMissionViewModel newInstance() {
    return new VisionAndMissionViewModel();
  }

  private static final class InstanceHolder {
    private static final VisionAndMissionViewModel_Factory INSTANCE = new VisionAndMissionViewModel_Factory();
  }
}
