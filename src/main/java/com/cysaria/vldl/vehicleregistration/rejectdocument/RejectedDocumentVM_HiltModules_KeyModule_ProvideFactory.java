/*
 * Exposes RejectedDocumentVM's key string as a stateless Dagger factory. create() always returns
 * one shared instance, and get() delegates to provide(), which passes KeyModule's string through a
 * not-null check.
 */
package com.cysaria.vldl.vehicleregistration.rejectdocument;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RejectedDocumentVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RejectedDocumentVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RejectedDocumentVM_HiltModules.KeyModule.provide());
  }

  /**
   * The instance is created only when create() first touches this holder, and JVM class
   * initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final RejectedDocumentVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new RejectedDocumentVM_HiltModules_KeyModule_ProvideFactory();
  }
}
