/*
 * Exposes KeyModule.provide as a field-free Dagger Factory of String; both get and provide return
 * the key, with checkNotNullFromProvides rejecting a null.
 */
package com.cysaria.vldl.plates.transferPlateNumber.rtaApproval;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RtaApprovalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RtaApprovalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RtaApprovalViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: class loading builds the shared instance once, on the first create call, and it
   * is reused after that.
   */
  private static final class InstanceHolder {
    private static final RtaApprovalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RtaApprovalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
