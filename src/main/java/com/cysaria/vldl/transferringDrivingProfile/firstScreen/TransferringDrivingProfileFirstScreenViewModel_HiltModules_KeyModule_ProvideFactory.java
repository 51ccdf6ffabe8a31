/*
 * Hands the first-screen view model's key string to Dagger. Both get and the static provide return
 * KeyModule.provide's result after a non-null check.
 */
package com.cysaria.vldl.transferringDrivingProfile.firstScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransferringDrivingProfileFirstScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TransferringDrivingProfileFirstScreenViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TransferringDrivingProfileFirstScreenViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder class delays building the instance until create first reads it. The JVM runs that
     * initialization only once.
     */
    private static final TransferringDrivingProfileFirstScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransferringDrivingProfileFirstScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
