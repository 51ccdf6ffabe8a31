/*
 * Exposes the visitor-authentication view model's key through a Dagger Factory of String; get and
 * the static provide both go through KeyModule.provide.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VisitorAuthenticationScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VisitorAuthenticationScreenViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module throws here.
    return Preconditions.checkNotNullFromProvides(VisitorAuthenticationScreenViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The factory has no state, so one lazily built INSTANCE serves every create call.
   */
  private static final class InstanceHolder {
    private static final VisitorAuthenticationScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VisitorAuthenticationScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
