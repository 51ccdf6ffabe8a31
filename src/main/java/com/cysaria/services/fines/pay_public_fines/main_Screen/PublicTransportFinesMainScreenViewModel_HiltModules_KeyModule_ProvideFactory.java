/*
 * Exposes KeyModule's boolean map entry as a Dagger Factory, and every get() delegates to
 * KeyModule.provide(), which returns true. The factory has no state, so create() always hands out
 * one shared instance.
 */
package com.cysaria.services.fines.pay_public_fines.main_Screen;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PublicTransportFinesMainScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive result of provide() is autoboxed to Boolean to satisfy Factory<Boolean>.
    return provide();
  }

  public static PublicTransportFinesMainScreenViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // InstanceHolder is initialized on the first create() call, and JVM class initialization makes
    // INSTANCE a single object without locking.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PublicTransportFinesMainScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PublicTransportFinesMainScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PublicTransportFinesMainScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
