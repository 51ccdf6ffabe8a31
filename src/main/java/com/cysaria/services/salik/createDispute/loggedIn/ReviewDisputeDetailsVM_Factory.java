/*
 * Builds ReviewDisputeDetailsVM objects for Dagger from two stored providers, one for RtaDataStore
 * and one for SalikRepository. get() pulls one value from each and passes both through newInstance
 * to the constructor. The static create() builds the factory from the providers, and newInstance()
 * builds a view model from ready values.
 */
package com.cysaria.services.salik.createDispute.loggedIn;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.services.repository.SalikRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewDisputeDetailsVM_Factory implements Factory<ReviewDisputeDetailsVM> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  private final Provider<SalikRepository> tollRepositoryProvider;

  public ReviewDisputeDetailsVM_Factory(Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<SalikRepository> tollRepositoryProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
    this.tollRepositoryProvider = tollRepositoryProvider;
  }

  @Override
  public ReviewDisputeDetailsVM get() {
    // Java evaluates arguments left to right, so the data store provider is queried before the
    // repository provider on every call.
    return newInstance(rtaDataStoreProvider.get(), tollRepositoryProvider.get());
  }

  public static ReviewDisputeDetailsVM_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider,
      Provider<SalikRepository> tollRepositoryProvider) {
    return new ReviewDisputeDetailsVM_Factory(rtaDataStoreProvider, tollRepositoryProvider);
  }

  /**
   * Parameter order matches the constructor, data store first then repository; both providers and
   * arguments must keep this order if the constructor changes.
   */
  public static ReviewDisputeDetailsVM newInstance(RtaDataStore rtaDataStore,
      SalikRepository tollRepository) {
    return new ReviewDisputeDetailsVM(rtaDataStore, tollRepository);
  }
}
