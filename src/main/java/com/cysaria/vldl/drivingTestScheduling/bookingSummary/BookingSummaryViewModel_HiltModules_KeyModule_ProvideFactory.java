/*
 * Wraps KeyModule's class-name string as a Dagger Factory of String. get() and the static
 * provide() both return it after a non-null check. create() returns a single shared instance,
 * which the holder class creates the first time it is accessed.
 */
package com.cysaria.vldl.drivingTestScheduling.bookingSummary;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookingSummaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BookingSummaryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BookingSummaryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BookingSummaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookingSummaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
