/*
 * Dagger factory that exposes the class-name string from KeyModule through a shared, stateless
 * singleton.
 */
package com.cysaria.docs.ui_new;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyDocsMainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyDocsMainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException if KeyModule.provide() returns null; since that method returns a
   * constant, get() always yields the same string.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MyDocsMainViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MyDocsMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyDocsMainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
