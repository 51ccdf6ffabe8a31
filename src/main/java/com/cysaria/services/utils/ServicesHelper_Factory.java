/*
 * Builds ServicesHelper instances for Dagger and gives the helper its availability manager as a
 * lazy handle rather than a resolved object. The create and newInstance static methods let wiring
 * code build either the factory or the helper directly.
 */
package com.cysaria.services.utils;

import com.cysaria.common.servicesAvailability.ServicesAvailabilityManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServicesHelper_Factory implements Factory<ServicesHelper> {
  private final Provider<ServicesAvailabilityManager> servicesAvailabilityManagerProvider;

  public ServicesHelper_Factory(
      Provider<ServicesAvailabilityManager> servicesAvailabilityManagerProvider) {
    this.servicesAvailabilityManagerProvider = servicesAvailabilityManagerProvider;
  }

  @Override
  public ServicesHelper get() {
    // DoubleCheck.lazy asks the provider at most once per returned Lazy, and only when the helper
    // first reads it. Each get call makes a fresh wrapper.
    return newInstance(DoubleCheck.lazy(servicesAvailabilityManagerProvider));
  }

  public static ServicesHelper_Factory create(
      Provider<ServicesAvailabilityManager> servicesAvailabilityManagerProvider) {
    return new ServicesHelper_Factory(servicesAvailabilityManagerProvider);
  }

  public static ServicesHelper newInstance(Lazy<ServicesAvailabilityManager> servicesAvailabilityManager) {
    return new ServicesHelper(servicesAvailabilityManager);
  }
}
