/*
 * Exposes the SelectUserFromListViewModel key string as an injectable factory. get() and the
 * static provide() both return KeyModule.provide(), checked so that a null result throws instead
 * of entering the set.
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
public final class SelectUserFromListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SelectUserFromListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the single shared instance from the holder class, which the JVM creates on first
    // access.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SelectUserFromListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SelectUserFromListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectUserFromListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
