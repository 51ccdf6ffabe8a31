/*
 * Builds VLBaseViewModel, which takes no dependencies. One shared factory from InstanceHolder
 * serves every create call, while newInstance still makes a new view model each time.
 */
package com.cysaria.vldl.common;

import dagger.internal.Factory;

public final class VLBaseViewModel_Factory implements Factory<VLBaseViewModel> {
  @Override
  public VLBaseViewModel get() {
    return newInstance();
  }

  public static VLBaseViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VLBaseViewModel newInstance() {
    return new VLBaseViewModel();
  }

  /**
   * The factory holds no state, so the holder can give the same instance to all callers.
   */
  private static final class InstanceHolder {
    private static final VLBaseViewModel_Factory INSTANCE = new VLBaseViewModel_Factory();
  }
}
