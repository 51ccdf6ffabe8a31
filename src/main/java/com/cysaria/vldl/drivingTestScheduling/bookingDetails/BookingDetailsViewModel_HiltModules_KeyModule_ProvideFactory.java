/*
 * Wraps KeyModule's class-name string as a Dagger Factory of String. get() and the static
 * provide() both return it after a non-null check. create() hands back one shared instance, which
 * the holder class creates the first time it is accessed.
 */
package com.cysaria.vldl.drivingTestScheduling.bookingDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookingDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BookingDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BookingDetailsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BookingDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookingDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
