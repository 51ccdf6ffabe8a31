/*
 * Makes KeyModule.provide() available as a Factory<String>; get() and provide() return the view
 * model key, failing via checkNotNullFromProvides if it is null.
 */
package com.cysaria.vldl.drivingTestScheduling.bookTest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookTheoryTestViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BookTheoryTestViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BookTheoryTestViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder for the one instance create() hands out, built on first use.
   */
  private static final class InstanceHolder {
    private static final BookTheoryTestViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookTheoryTestViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
