/*
 * Supplies FaqDetailViewModel to Dagger. The view model needs no dependencies, so one shared,
 * stateless factory builds every instance through newInstance().
 */
package com.cysaria.dashboard.more.faq;

import dagger.internal.Factory;

public final class FaqDetailViewModel_Factory implements Factory<FaqDetailViewModel> {
  @Override
  public FaqDetailViewModel get() {
    return newInstance();
  }

  public static FaqDetailViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FaqDetailViewModel newInstance() {
    return new FaqDetailViewModel();
  }

  /**
   * The factory is created the first time create() touches this holder class, and every later call
   * returns that same object.
   */
  private static final class InstanceHolder {
    private static final FaqDetailViewModel_Factory INSTANCE = new FaqDetailViewModel_Factory();
  }
}
