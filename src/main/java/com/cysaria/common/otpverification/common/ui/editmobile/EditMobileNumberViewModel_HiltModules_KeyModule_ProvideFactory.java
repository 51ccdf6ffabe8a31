/*
 * Serves the key string from EditMobileNumberViewModel_HiltModules.KeyModule through a Dagger
 * Factory. get and provide return the same value, and create reuses one instance because the
 * factory carries no fields.
 */
package com.cysaria.common.otpverification.common.ui.editmobile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditMobileNumberViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EditMobileNumberViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method ever returns null, keeping the multibound set free of null
    // entries.
    return Preconditions.checkNotNullFromProvides(EditMobileNumberViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The shared instance is built when this holder class is first loaded, which the JVM performs
   * once and thread-safely.
   */
  private static final class InstanceHolder {
    private static final EditMobileNumberViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditMobileNumberViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
