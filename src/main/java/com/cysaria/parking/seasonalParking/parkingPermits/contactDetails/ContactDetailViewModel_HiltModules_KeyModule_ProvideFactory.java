/*
 * Exposes KeyModule's class-name string to Dagger as a Factory. Every get goes through provide,
 * which throws if the module returns null.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.contactDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ContactDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ContactDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays creating the single shared factory until create first touches it,
   * because the JVM initializes a class lazily and only once.
   */
  private static final class InstanceHolder {
    private static final ContactDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContactDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
