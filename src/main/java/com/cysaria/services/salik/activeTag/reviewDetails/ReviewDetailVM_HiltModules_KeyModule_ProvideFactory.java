/*
 * Provides KeyModule.provide's string as a Dagger Factory; the factory is stateless, so create()
 * returns one shared instance from InstanceHolder.
 */
package com.cysaria.services.salik.activeTag.reviewDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReviewDetailVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReviewDetailVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from provide() would throw NullPointerException here; the constant returned cannot be
    // null.
    return Preconditions.checkNotNullFromProvides(ReviewDetailVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ReviewDetailVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReviewDetailVM_HiltModules_KeyModule_ProvideFactory();
  }
}
