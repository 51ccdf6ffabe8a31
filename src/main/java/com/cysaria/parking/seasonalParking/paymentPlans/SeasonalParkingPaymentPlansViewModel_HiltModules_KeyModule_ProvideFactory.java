/*
 * Supplies the SeasonalParkingPaymentPlansViewModel key string as a Factory of String. The create
 * method returns one shared instance, and both get and the static provide return the module's
 * string after a null check.
 */
package com.cysaria.parking.seasonalParking.paymentPlans;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SeasonalParkingPaymentPlansViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SeasonalParkingPaymentPlansViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // If the module method returns null, this throws a NullPointerException instead of handing
    // null to the set.
    return Preconditions.checkNotNullFromProvides(SeasonalParkingPaymentPlansViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Because of lazy holder initialisation, INSTANCE is built only when create first runs. The JVM
   * runs that initialisation once, so all callers share this object.
   */
  private static final class InstanceHolder {
    private static final SeasonalParkingPaymentPlansViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SeasonalParkingPaymentPlansViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
