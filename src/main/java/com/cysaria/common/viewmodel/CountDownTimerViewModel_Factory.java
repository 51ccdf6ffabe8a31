/*
 * Hands out new CountDownTimerViewModel instances, which take no constructor arguments, through
 * one reused factory object.
 */
package com.cysaria.common.viewmodel;

import dagger.internal.Factory;

public final class CountDownTimerViewModel_Factory implements Factory<CountDownTimerViewModel> {
  @Override
  public CountDownTimerViewModel get() {
    return newInstance();
  }

  /**
   * The factory has no state, so create returns the same holder instance on every call.
   */
  public static CountDownTimerViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CountDownTimerViewModel newInstance() {
    return new CountDownTimerViewModel();
  }

  private static final class InstanceHolder {
    private static final CountDownTimerViewModel_Factory INSTANCE = new CountDownTimerViewModel_Factory();
  }
}
