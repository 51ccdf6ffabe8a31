/*
 * Creates DeclareWhoDrivingViewModel objects for injection, passing each a Lazy wrapper around the
 * fines repository provider rather than a resolved repository.
 */
package com.cysaria.services.fines.blackpoint.declare;

import com.cysaria.services.repository.FinesRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeclareWhoDrivingViewModel_Factory implements Factory<DeclareWhoDrivingViewModel> {
  private final Provider<FinesRepository> finesRepositoryProvider;

  public DeclareWhoDrivingViewModel_Factory(Provider<FinesRepository> finesRepositoryProvider) {
    this.finesRepositoryProvider = finesRepositoryProvider;
  }

  @Override
  public DeclareWhoDrivingViewModel get() {
    // DoubleCheck.lazy defers the repository lookup until the view model first calls get on it and
    // caches the result; every factory call builds a new view model with its own Lazy.
    return newInstance(DoubleCheck.lazy(finesRepositoryProvider));
  }

  public static DeclareWhoDrivingViewModel_Factory create(
      Provider<FinesRepository> finesRepositoryProvider) {
    return new DeclareWhoDrivingViewModel_Factory(finesRepositoryProvider);
  }

  public static DeclareWhoDrivingViewModel newInstance(Lazy<FinesRepository> finesRepository) {
    return new DeclareWhoDrivingViewModel(finesRepository);
  }
}
