/*
 * Produces DisputeSummaryViewModel objects for Dagger from a SalikRepository. get pulls the
 * repository from the stored provider and passes it to newInstance. create builds the factory
 * around a provider, and newInstance can also be called directly with a ready repository.
 */
package com.cysaria.services.salik.summary;

import com.cysaria.services.repository.SalikRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DisputeSummaryViewModel_Factory implements Factory<DisputeSummaryViewModel> {
  private final Provider<SalikRepository> tollRepositoryProvider;

  public DisputeSummaryViewModel_Factory(Provider<SalikRepository> tollRepositoryProvider) {
    this.tollRepositoryProvider = tollRepositoryProvider;
  }

  @Override
  public DisputeSummaryViewModel get() {
    // A new repository lookup and a new view model happen on every call, so two get calls return
    // two distinct objects.
    return newInstance(tollRepositoryProvider.get());
  }

  public static DisputeSummaryViewModel_Factory create(
      Provider<SalikRepository> tollRepositoryProvider) {
    return new DisputeSummaryViewModel_Factory(tollRepositoryProvider);
  }

  public static DisputeSummaryViewModel newInstance(SalikRepository tollRepository) {
    return new DisputeSummaryViewModel(tollRepository);
  }
}
