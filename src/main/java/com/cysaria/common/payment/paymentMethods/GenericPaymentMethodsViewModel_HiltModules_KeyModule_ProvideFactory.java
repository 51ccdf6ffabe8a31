/*
 * Provides the key string from GenericPaymentMethodsViewModel_HiltModules.KeyModule as a Dagger
 * Factory. get forwards to the static provide, and create always returns one stateless shared
 * instance.
 */
package com.cysaria.common.payment.paymentMethods;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GenericPaymentMethodsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GenericPaymentMethodsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the @Provides method causes an exception here instead of a null set entry.
    return Preconditions.checkNotNullFromProvides(GenericPaymentMethodsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder idiom creates the singleton only on first use of create, with initialization made
   * thread-safe by the JVM.
   */
  private static final class InstanceHolder {
    private static final GenericPaymentMethodsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GenericPaymentMethodsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
