/*
 * Wraps KeyModule.provide as a stateless Dagger factory that always yields true. create() hands
 * out one shared instance, which the nested holder class builds on first access. get() boxes the
 * boolean into a Boolean.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingInstitute;

import dagger.internal.Factory;

public final class SelectDrivingInstituteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SelectDrivingInstituteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return SelectDrivingInstituteViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SelectDrivingInstituteViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SelectDrivingInstituteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectDrivingInstituteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
