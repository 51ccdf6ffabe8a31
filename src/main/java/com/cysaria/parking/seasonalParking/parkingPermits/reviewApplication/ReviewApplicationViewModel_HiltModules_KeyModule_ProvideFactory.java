/*
 * Turns KeyModule's ReviewApplicationViewModel name into a Dagger Factory of String. It returns a
 * single shared instance and null-checks the value on each call.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.reviewApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReviewApplicationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReviewApplicationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ReviewApplicationViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder builds INSTANCE on first access. This gives one lazily created factory
   * without any explicit locking.
   */
  private static final class InstanceHolder {
    private static final ReviewApplicationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReviewApplicationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
