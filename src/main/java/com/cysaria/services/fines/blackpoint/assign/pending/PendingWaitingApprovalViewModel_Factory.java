/*
 * Builds PendingWaitingApprovalViewModel instances for Dagger with a Lazy FinesRepository, so the
 * repository is resolved only when the view model first calls get on it.
 */
package com.cysaria.services.fines.blackpoint.assign.pending;

import com.cysaria.services.repository.FinesRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PendingWaitingApprovalViewModel_Factory implements Factory<PendingWaitingApprovalViewModel> {
  private final Provider<FinesRepository> finesRepositoryProvider;

  public PendingWaitingApprovalViewModel_Factory(
      Provider<FinesRepository> finesRepositoryProvider) {
    this.finesRepositoryProvider = finesRepositoryProvider;
  }

  @Override
  public PendingWaitingApprovalViewModel get() {
    // DoubleCheck.lazy wraps the provider anew on every call, so each view model gets its own
    // Lazy, which caches the first value it fetches.
    return newInstance(DoubleCheck.lazy(finesRepositoryProvider));
  }

  public static PendingWaitingApprovalViewModel_Factory create(
      Provider<FinesRepository> finesRepositoryProvider) {
    return new PendingWaitingApprovalViewModel_Factory(finesRepositoryProvider);
  }

  public static PendingWaitingApprovalViewModel newInstance(Lazy<FinesRepository> finesRepository) {
    return new PendingWaitingApprovalViewModel(finesRepository);
  }
}
