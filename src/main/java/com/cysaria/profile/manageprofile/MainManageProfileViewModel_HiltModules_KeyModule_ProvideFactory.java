/*
 * Supplies the view model's key string to the injection graph by delegating to KeyModule.provide.
 * Preconditions throws a NullPointerException if that result is null.
 */
package com.cysaria.profile.manageprofile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainManageProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MainManageProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MainManageProfileViewModel_HiltModules.KeyModule.provide());
  }

  // The factory holds no state, so create always returns this one instance; the JVM initializes
  // the holder thread-safely on first use.
  private static final class InstanceHolder {
    private static final MainManageProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainManageProfileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
