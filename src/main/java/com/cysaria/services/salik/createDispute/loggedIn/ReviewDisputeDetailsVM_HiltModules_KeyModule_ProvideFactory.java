/*
 * Provides the view model's key string as a Dagger Factory. get() and provide() route through
 * KeyModule.provide with a null check, and create() returns one shared instance.
 */
package com.cysaria.services.salik.createDispute.loggedIn;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReviewDisputeDetailsVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReviewDisputeDetailsVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides turns a null from the module method into a NullPointerException at
    // this point.
    return Preconditions.checkNotNullFromProvides(ReviewDisputeDetailsVM_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created once, when this holder is first touched by create(), using JVM class
   * initialisation for laziness and thread safety.
   */
  private static final class InstanceHolder {
    private static final ReviewDisputeDetailsVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReviewDisputeDetailsVM_HiltModules_KeyModule_ProvideFactory();
  }
}
