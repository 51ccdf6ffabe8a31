/*
 * Serves as the Dagger factory for this view model's KeyModule true entry. get() boxes provide(),
 * which forwards to KeyModule.provide(). create() always returns one shared instance, which a
 * nested holder class creates when it is first accessed.
 */
package com.cysaria.services.retrieveSalikPin.enterDetails;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrieveSalikPinEnterDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RetrieveSalikPinEnterDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RetrieveSalikPinEnterDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final RetrieveSalikPinEnterDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RetrieveSalikPinEnterDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
