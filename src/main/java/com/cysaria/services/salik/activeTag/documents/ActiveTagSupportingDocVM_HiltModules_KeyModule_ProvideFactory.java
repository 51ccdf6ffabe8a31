/*
 * Exposes the ActiveTagSupportingDocVM key string as a Dagger Factory<String>. get() is routed
 * through provide(), which rejects a null from KeyModule.provide(). A single instance lives in
 * InstanceHolder and is created when create() first touches that holder class.
 */
package com.cysaria.services.salik.activeTag.documents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActiveTagSupportingDocVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ActiveTagSupportingDocVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ActiveTagSupportingDocVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ActiveTagSupportingDocVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ActiveTagSupportingDocVM_HiltModules_KeyModule_ProvideFactory();
  }
}
