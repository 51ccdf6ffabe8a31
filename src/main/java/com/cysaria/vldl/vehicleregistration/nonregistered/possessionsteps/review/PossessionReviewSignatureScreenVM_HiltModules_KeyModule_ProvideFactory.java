/*
 * Wraps KeyModule.provide() for PossessionReviewSignatureScreenVM as a Factory of String, reached
 * through one shared instance that the holder class creates the first time create() is called.
 */
package com.cysaria.vldl.vehicleregistration.nonregistered.possessionsteps.review;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PossessionReviewSignatureScreenVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PossessionReviewSignatureScreenVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(PossessionReviewSignatureScreenVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PossessionReviewSignatureScreenVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new PossessionReviewSignatureScreenVM_HiltModules_KeyModule_ProvideFactory();
  }
}
