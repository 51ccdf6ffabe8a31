/*
 * Supplies the ForgotUsernameViewModel key string from KeyModule.provide() and throws if that
 * value is null. Only one instance of this factory exists, created the first time create() is
 * called.
 */
package com.cysaria.forgotUsername;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ForgotUsernameViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ForgotUsernameViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ForgotUsernameViewModel_HiltModules.KeyModule.provide());
  }

  // Holder idiom: the JVM initializes INSTANCE lazily and exactly once, when create() first
  // touches this class.
  private static final class InstanceHolder {
    private static final ForgotUsernameViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForgotUsernameViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
