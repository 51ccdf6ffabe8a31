/*
 * Builds DisputedViolationDetailVM objects for Dagger. The view model takes no dependencies, so
 * the factory holds no state, and create() reuses one shared instance.
 */
package com.cysaria.services.salik.disputedDetails;

import dagger.internal.Factory;

public final class DisputedViolationDetailVM_Factory implements Factory<DisputedViolationDetailVM> {
  @Override
  public DisputedViolationDetailVM get() {
    // Each call still constructs a new view model; only the factory is shared.
    return newInstance();
  }

  public static DisputedViolationDetailVM_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DisputedViolationDetailVM newInstance() {
    return new DisputedViolationDetailVM();
  }

  private static final class InstanceHolder {
    private static final DisputedViolationDetailVM_Factory INSTANCE = new DisputedViolationDetailVM_Factory();
  }
}
