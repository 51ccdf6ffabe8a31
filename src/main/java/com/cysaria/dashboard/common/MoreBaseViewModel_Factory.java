/*
 * Supplies MoreBaseViewModel instances to Dagger through one shared factory object; each get call
 * builds a fresh view model, since its constructor takes no dependencies.
 */
package com.cysaria.dashboard.common;

import dagger.internal.Factory;

public final class MoreBaseViewModel_Factory implements Factory<MoreBaseViewModel> {
  @Override
  public MoreBaseViewModel get() {
    return newInstance();
  }

  public static MoreBaseViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MoreBaseViewModel newInstance() {
    return new MoreBaseViewModel();
  }

  /**
   * Holder idiom: INSTANCE is created when create first touches this class, and JVM class
   * initialization makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final MoreBaseViewModel_Factory INSTANCE = new MoreBaseViewModel_Factory();
  }
}
