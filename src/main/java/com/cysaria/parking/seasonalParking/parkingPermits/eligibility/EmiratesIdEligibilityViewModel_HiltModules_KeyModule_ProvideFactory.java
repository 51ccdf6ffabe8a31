/*
 * Provides the EmiratesIdEligibilityViewModel key string as a Dagger Factory. The value comes from
 * KeyModule.provide and is checked against null before it is returned.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.eligibility;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmiratesIdEligibilityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EmiratesIdEligibilityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws when the @Provides method returns null. A null key is
    // therefore reported here and never reaches the set.
    return Preconditions.checkNotNullFromProvides(EmiratesIdEligibilityViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EmiratesIdEligibilityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EmiratesIdEligibilityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
