/*
 * Exposes KeyModule's string as a Dagger Factory. create() returns one shared instance, which the
 * nested holder class builds on first use. get() delegates to provide(), which calls
 * KeyModule.provide() and fails through checkNotNullFromProvides if that call returns null.
 */
package com.cysaria.docs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyDocsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyDocsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MyDocsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MyDocsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyDocsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
