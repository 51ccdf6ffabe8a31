/*
 * Wraps KeyModule.provide in a stateless Factory<String> so the view model's class-name key can be
 * supplied to an injected set.
 */
package com.cysaria.services.linkaccount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LinkSalikViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LinkSalikViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, created lazily by InstanceHolder's class initialization on the
    // first call.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The null check cannot fail here because KeyModule.provide returns a string literal.
    return Preconditions.checkNotNullFromProvides(LinkSalikViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LinkSalikViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LinkSalikViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
