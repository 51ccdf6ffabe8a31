/*
 * Supplies ServicesAvailabilityCache objects through one stateless factory shared via a lazily
 * initialized holder.
 */
package com.cysaria.common.servicesAvailability;

import dagger.internal.Factory;

public final class ServicesAvailabilityCache_Factory implements Factory<ServicesAvailabilityCache> {
  @Override
  public ServicesAvailabilityCache get() {
    // Each call creates a new cache, so whether one cache is shared between users depends on how
    // the binding is scoped.
    return newInstance();
  }

  public static ServicesAvailabilityCache_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ServicesAvailabilityCache newInstance() {
    return new ServicesAvailabilityCache();
  }

  private static final class InstanceHolder {
    private static final ServicesAvailabilityCache_Factory INSTANCE = new ServicesAvailabilityCache_Factory();
  }
}
