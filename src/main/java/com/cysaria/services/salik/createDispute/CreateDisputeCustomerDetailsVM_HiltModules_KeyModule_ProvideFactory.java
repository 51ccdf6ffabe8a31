/*
 * Exposes the view model's key string through a Dagger Factory. get() and provide() both call
 * KeyModule.provide and reject a null result. create() always returns the same lazily built
 * instance.
 */
package com.cysaria.services.salik.createDispute;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateDisputeCustomerDetailsVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CreateDisputeCustomerDetailsVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method ends in a NullPointerException here rather than a null entry
    // in the key set.
    return Preconditions.checkNotNullFromProvides(CreateDisputeCustomerDetailsVM_HiltModules.KeyModule.provide());
  }

  /**
   * Loading this holder on first use of create() builds INSTANCE once, relying on JVM class
   * initialisation for lazy, thread-safe setup.
   */
  private static final class InstanceHolder {
    private static final CreateDisputeCustomerDetailsVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateDisputeCustomerDetailsVM_HiltModules_KeyModule_ProvideFactory();
  }
}
