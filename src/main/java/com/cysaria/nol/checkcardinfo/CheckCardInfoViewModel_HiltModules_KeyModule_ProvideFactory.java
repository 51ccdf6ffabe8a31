/*
 * Provides the CheckCardInfoViewModel key string as a factory. get() delegates to the static
 * provide(), which calls KeyModule.provide() and throws if it returns null. create() hands out a
 * single instance held in InstanceHolder, which the JVM builds once on first use.
 */
package com.cysaria.nol.checkcardinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CheckCardInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CheckCardInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CheckCardInfoViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CheckCardInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CheckCardInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
