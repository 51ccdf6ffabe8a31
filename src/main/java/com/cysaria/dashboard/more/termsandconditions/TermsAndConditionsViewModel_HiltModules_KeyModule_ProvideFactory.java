/*
 * Exposes the key string from TermsAndConditionsViewModel_HiltModules.KeyModule as a Dagger
 * Factory. get and create both lead to the static provide, which checks the module's value for
 * null.
 */
package com.cysaria.dashboard.more.termsandconditions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TermsAndConditionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TermsAndConditionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialised only on first access, so the JVM creates the one shared,
    // stateless factory lazily and once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException if the @Provides method returns null.
    return Preconditions.checkNotNullFromProvides(TermsAndConditionsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TermsAndConditionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TermsAndConditionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
