/*
 * Exposes KeyModule.provide() as a Dagger Factory of String. A single stateless instance serves
 * every request for the FaqDetailViewModel key.
 */
package com.cysaria.dashboard.more.faq;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FaqDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FaqDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null; the method returns a
    // fixed literal, so the check passes.
    return Preconditions.checkNotNullFromProvides(FaqDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FaqDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FaqDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
