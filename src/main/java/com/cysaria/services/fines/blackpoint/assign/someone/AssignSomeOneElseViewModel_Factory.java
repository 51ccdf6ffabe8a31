/*
 * Builds AssignSomeOneElseViewModel instances for dependency injection, handing each one a
 * memoizing Lazy over the fines repository provider instead of a repository itself.
 */
package com.cysaria.services.fines.blackpoint.assign.someone;

import com.cysaria.services.repository.FinesRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssignSomeOneElseViewModel_Factory implements Factory<AssignSomeOneElseViewModel> {
  private final Provider<FinesRepository> finesRepositoryProvider;

  public AssignSomeOneElseViewModel_Factory(Provider<FinesRepository> finesRepositoryProvider) {
    this.finesRepositoryProvider = finesRepositoryProvider;
  }

  @Override
  public AssignSomeOneElseViewModel get() {
    // Each call wraps the provider in a fresh DoubleCheck.lazy, so the repository is fetched only
    // on the view model's first Lazy.get and then reused by that instance alone.
    return newInstance(DoubleCheck.lazy(finesRepositoryProvider));
  }

  public static AssignSomeOneElseViewModel_Factory create(
      Provider<FinesRepository> finesRepositoryProvider) {
    return new AssignSomeOneElseViewModel_Factory(finesRepositoryProvider);
  }

  public static AssignSomeOneElseViewModel newInstance(Lazy<FinesRepository> finesRepository) {
    return new AssignSomeOneElseViewModel(finesRepository);
  }
}
