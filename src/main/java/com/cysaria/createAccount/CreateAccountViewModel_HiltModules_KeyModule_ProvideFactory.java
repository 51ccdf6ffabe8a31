/*
 * Exposes KeyModule.provide as a Factory of String through a single shared instance. Each get
 * returns the class-name key after Preconditions.checkNotNullFromProvides rejects a null result.
 */
package com.cysaria.createAccount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CreateAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CreateAccountViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initialises this holder only when create first reads INSTANCE, and only once, even
   * under concurrent calls.
   */
  private static final class InstanceHolder {
    private static final CreateAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
