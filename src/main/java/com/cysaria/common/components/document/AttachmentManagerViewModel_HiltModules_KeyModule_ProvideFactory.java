/*
 * Dagger factory that supplies the key string from
 * AttachmentManagerViewModel_HiltModules.KeyModule. Both get and the static provide delegate to
 * KeyModule.provide, and create hands out one shared instance because the factory holds no state.
 */
package com.cysaria.common.components.document;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AttachmentManagerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AttachmentManagerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide returns null instead of passing the null on.
    return Preconditions.checkNotNullFromProvides(AttachmentManagerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AttachmentManagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AttachmentManagerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
