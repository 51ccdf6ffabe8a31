/*
 * Builds PossessionStepsVM, which needs no dependencies, through one shared factory object; get()
 * and newInstance() both call the no-argument constructor, so each call gives a fresh instance.
 */
package com.cysaria.vldl.vehicleregistration.nonregistered.possessionsteps;

import dagger.internal.Factory;

public final class PossessionStepsVM_Factory implements Factory<PossessionStepsVM> {
  @Override
  public PossessionStepsVM get() {
    return newInstance();
  }

  public static PossessionStepsVM_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PossessionStepsVM newInstance() {
    return new PossessionStepsVM();
  }

  private static final class InstanceHolder {
    private static final PossessionStepsVM_Factory INSTANCE = new PossessionStepsVM_Factory();
  }
}
