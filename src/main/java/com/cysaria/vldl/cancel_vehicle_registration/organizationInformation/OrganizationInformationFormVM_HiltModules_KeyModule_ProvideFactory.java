/*
 * Exposes the class-name string from KeyModule.provide as a Dagger Factory<String>, served by one
 * lazily created shared instance.
 */
package com.cysaria.vldl.cancel_vehicle_registration.organizationInformation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrganizationInformationFormVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrganizationInformationFormVM_HiltModules_KeyModule_ProvideFactory create() {
    // By Java class-loading rules, InstanceHolder is set up on the first create() call only, so
    // the single instance needs no locking.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null; here that method
    // returns a constant, so the string passes through unchanged.
    return Preconditions.checkNotNullFromProvides(OrganizationInformationFormVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OrganizationInformationFormVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrganizationInformationFormVM_HiltModules_KeyModule_ProvideFactory();
  }
}
