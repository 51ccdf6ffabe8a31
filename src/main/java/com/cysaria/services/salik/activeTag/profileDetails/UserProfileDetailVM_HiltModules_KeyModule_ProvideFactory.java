/*
 * Adapts KeyModule.provide into a Dagger Factory of String; every create() call returns the one
 * instance held by InstanceHolder.
 */
package com.cysaria.services.salik.activeTag.profileDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserProfileDetailVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UserProfileDetailVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if provide() ever yields null, which its constant return rules
    // out.
    return Preconditions.checkNotNullFromProvides(UserProfileDetailVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final UserProfileDetailVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserProfileDetailVM_HiltModules_KeyModule_ProvideFactory();
  }
}
