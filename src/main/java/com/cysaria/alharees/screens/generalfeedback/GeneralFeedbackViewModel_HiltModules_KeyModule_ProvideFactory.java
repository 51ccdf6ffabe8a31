/*
 * Provides the key string of GeneralFeedbackViewModel as a Factory<String>. get() and provide()
 * both delegate to KeyModule.provide(). create() always returns one instance, which is built when
 * the holder class first loads.
 */
package com.cysaria.alharees.screens.generalfeedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GeneralFeedbackViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GeneralFeedbackViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null. This never happens here, because the module
    // returns a literal.
    return Preconditions.checkNotNullFromProvides(GeneralFeedbackViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final GeneralFeedbackViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GeneralFeedbackViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
