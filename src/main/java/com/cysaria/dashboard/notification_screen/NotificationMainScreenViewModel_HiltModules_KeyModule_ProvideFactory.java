/*
 * Supplies the key module's map value by delegating to KeyModule.provide, so the module stays the
 * one source of that true value.
 */
package com.cysaria.dashboard.notification_screen;

import dagger.internal.Factory;

public final class NotificationMainScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NotificationMainScreenViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // The holder class is initialized on first access, which builds one factory that every caller
    // then shares.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NotificationMainScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final NotificationMainScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotificationMainScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
