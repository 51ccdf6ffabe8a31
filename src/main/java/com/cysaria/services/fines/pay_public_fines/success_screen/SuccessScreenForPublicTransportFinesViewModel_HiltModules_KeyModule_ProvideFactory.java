/*
 * Supplies the KeyModule map value through Dagger's Factory interface: get() boxes the result of
 * provide(), which forwards to KeyModule.provide() and so always yields true.
 */
package com.cysaria.services.fines.pay_public_fines.success_screen;

import dagger.internal.Factory;

public final class SuccessScreenForPublicTransportFinesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SuccessScreenForPublicTransportFinesViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // The factory holds no state, so every caller gets the one instance that the JVM creates when
    // InstanceHolder is first accessed.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SuccessScreenForPublicTransportFinesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SuccessScreenForPublicTransportFinesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SuccessScreenForPublicTransportFinesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
