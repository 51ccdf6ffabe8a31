/*
 * Produces ReceivedDeclareBlackPointsViewModel instances for injection; get wraps the stored
 * repository provider in a Lazy and hands it to newInstance.
 */
package com.cysaria.services.fines.blackpoint.received.declare;

import com.cysaria.services.repository.FinesRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceivedDeclareBlackPointsViewModel_Factory implements Factory<ReceivedDeclareBlackPointsViewModel> {
  private final Provider<FinesRepository> finesRepositoryProvider;

  public ReceivedDeclareBlackPointsViewModel_Factory(
      Provider<FinesRepository> finesRepositoryProvider) {
    this.finesRepositoryProvider = finesRepositoryProvider;
  }

  @Override
  public ReceivedDeclareBlackPointsViewModel get() {
    // The Lazy is new on each call; its first get asks the provider for a FinesRepository and
    // later gets return that object, so building the view model does not touch the repository.
    return newInstance(DoubleCheck.lazy(finesRepositoryProvider));
  }

  public static ReceivedDeclareBlackPointsViewModel_Factory create(
      Provider<FinesRepository> finesRepositoryProvider) {
    return new ReceivedDeclareBlackPointsViewModel_Factory(finesRepositoryProvider);
  }

  public static ReceivedDeclareBlackPointsViewModel newInstance(
      Lazy<FinesRepository> finesRepository) {
    return new ReceivedDeclareBlackPointsViewModel(finesRepository);
  }
}
