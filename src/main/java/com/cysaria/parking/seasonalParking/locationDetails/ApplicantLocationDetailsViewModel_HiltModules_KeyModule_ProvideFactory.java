/*
 * Hands Dagger the ApplicantLocationDetailsViewModel key string as a Factory<String>; get() and
 * the static provide() return the same checked value, and create() always returns the one
 * holder-held instance.
 */
package com.cysaria.parking.seasonalParking.locationDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicantLocationDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ApplicantLocationDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails fast with an exception rather than passing a null key into the set.
    return Preconditions.checkNotNullFromProvides(ApplicantLocationDetailsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ApplicantLocationDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ApplicantLocationDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
