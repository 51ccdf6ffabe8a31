/*
 * Dagger factory that yields the FinePaymentOptionViewModel key string. get calls the static
 * provide, which wraps KeyModule.provide in a null check that throws on a null result. create
 * returns a single shared instance, built when InstanceHolder is first loaded.
 */
package com.cysaria.services.fines.paymentOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FinePaymentOptionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FinePaymentOptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FinePaymentOptionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FinePaymentOptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FinePaymentOptionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
