/*
 * Wraps KeyModule.provide() in a stateless Factory<String> that is reused as one shared instance.
 */
package com.cysaria.forgotPassword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateNewPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CreateNewPasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the wrapped call yields null; it returns a fixed literal.
    return Preconditions.checkNotNullFromProvides(CreateNewPasswordViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built only when create() first touches this holder, and class initialisation makes
   * that happen once.
   */
  private static final class InstanceHolder {
    private static final CreateNewPasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateNewPasswordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
