/*
 * Creates PossessionVM, which takes no constructor arguments, so the factory has no providers.
 * create returns one shared factory, while each get builds a new view model.
 */
package com.cysaria.vldl.vehicleregistration.nonregistered;

import dagger.internal.Factory;

public final class PossessionVM_Factory implements Factory<PossessionVM> {
  @Override
  public PossessionVM get() {
    return newInstance();
  }

  public static PossessionVM_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PossessionVM newInstance() {
    return new PossessionVM();
  }

  private static final class InstanceHolder {
    private static final PossessionVM_Factory INSTANCE = new PossessionVM_Factory();
  }
}
