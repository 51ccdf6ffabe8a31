/*
 * Provides LinkTfnViewModel's key string to the injection graph by delegating to
 * KeyModule.provide. A null return fails with a NullPointerException from Preconditions.
 */
package com.cysaria.profile.trafficfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LinkTfnViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LinkTfnViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LinkTfnViewModel_HiltModules.KeyModule.provide());
  }

  // A stateless factory needs only one instance; the holder creates it on first access to create.
  private static final class InstanceHolder {
    private static final LinkTfnViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LinkTfnViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
