/*
 * Produces ServiceUnAvailableUiHandler objects, which need no dependencies, from a single shared
 * factory instance.
 */
package com.cysaria.common.servicesAvailability;

import dagger.internal.Factory;

public final class ServiceUnAvailableUiHandler_Factory implements Factory<ServiceUnAvailableUiHandler> {
  @Override
  public ServiceUnAvailableUiHandler get() {
    return newInstance();
  }

  public static ServiceUnAvailableUiHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Calls the no-argument constructor directly; get delegates here, so each get yields a separate
   * handler.
   */
  public static ServiceUnAvailableUiHandler newInstance() {
    return new ServiceUnAvailableUiHandler();
  }

  private static final class InstanceHolder {
    private static final ServiceUnAvailableUiHandler_Factory INSTANCE = new ServiceUnAvailableUiHandler_Factory();
  }
}
