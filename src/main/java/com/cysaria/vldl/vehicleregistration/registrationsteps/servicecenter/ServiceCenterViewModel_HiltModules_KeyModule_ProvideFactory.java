/*
 * Exposes KeyModule.provide through Dagger's Factory<String>. create hands back one shared
 * instance, and get delegates to the static provide, which passes the class-name key through a
 * non-null check before returning it.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.servicecenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceCenterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ServiceCenterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ServiceCenterViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built lazily the first time create touches this holder, and JVM class
   * initialization ensures it is built only once.
   */
  private static final class InstanceHolder {
    private static final ServiceCenterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ServiceCenterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
