/*
 * Wraps KeyModule.provide for ReceivedDeclareBlackPointsViewModel in a Factory of String whose
 * single instance lives in a lazily loaded holder class.
 */
package com.cysaria.services.fines.blackpoint.received.declare;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReceivedDeclareBlackPointsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReceivedDeclareBlackPointsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Enforces a non-null result, throwing a NullPointerException otherwise; since the module
    // returns a constant, every get yields the same string.
    return Preconditions.checkNotNullFromProvides(ReceivedDeclareBlackPointsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ReceivedDeclareBlackPointsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReceivedDeclareBlackPointsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
