/*
 * Creates GrievanceStepperViewModel through its no-argument constructor. The factory holds no
 * providers, so create() hands out one shared instance from a lazily initialized holder, while
 * each get() still builds a fresh view model.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.stepper;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GrievanceStepperViewModel_Factory implements Factory<GrievanceStepperViewModel> {
  @Override
  public GrievanceStepperViewModel get() {
    return newInstance();
  }

  public static GrievanceStepperViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GrievanceStepperViewModel newInstance() {
    return new GrievanceStepperViewModel();
  }

  private static final class InstanceHolder {
    static final GrievanceStepperViewModel_Factory INSTANCE = new GrievanceStepperViewModel_Factory();
  }
}
