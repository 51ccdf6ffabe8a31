/*
 * Dagger factory for the set entry from FineDriverInformationViewModel's KeyModule. get and the
 * static provide both return the KeyModule string after checkNotNullFromProvides, which throws on
 * null. create always returns the one stateless instance kept in InstanceHolder.
 */
package com.cysaria.services.fines.licenseSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FineDriverInformationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FineDriverInformationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FineDriverInformationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FineDriverInformationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FineDriverInformationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
