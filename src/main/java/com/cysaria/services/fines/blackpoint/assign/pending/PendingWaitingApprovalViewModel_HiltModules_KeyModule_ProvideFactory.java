/*
 * Wraps KeyModule's PendingWaitingApprovalViewModel key string in a Dagger factory with no fields.
 * A single instance, created lazily through the InstanceHolder class, is shared by every create
 * call.
 */
package com.cysaria.services.fines.blackpoint.assign.pending;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PendingWaitingApprovalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PendingWaitingApprovalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null key from the module throws here.
    return Preconditions.checkNotNullFromProvides(PendingWaitingApprovalViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PendingWaitingApprovalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PendingWaitingApprovalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
