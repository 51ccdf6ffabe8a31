/*
 * Adapts KeyModule.provide into a Dagger Factory of String with no state; get returns provide,
 * which passes the key through checkNotNullFromProvides.
 */
package com.cysaria.vldl.plates.transferPlateNumber.signDocumentSteps;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignDocumentViewmodel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SignDocumentViewmodel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SignDocumentViewmodel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class: the shared factory is created once, on first use of create, by class
   * initialization.
   */
  private static final class InstanceHolder {
    private static final SignDocumentViewmodel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SignDocumentViewmodel_HiltModules_KeyModule_ProvideFactory();
  }
}
