/*
 * Builds ReviewApplicationViewModel for Dagger from a single store provider. get resolves that
 * provider and passes the value to newInstance, which calls the constructor. create wraps a given
 * provider in a new factory.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.reviewApplication;

import com.cysaria.common.cache.RtaDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewApplicationViewModel_Factory implements Factory<ReviewApplicationViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public ReviewApplicationViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public ReviewApplicationViewModel get() {
    // The provider is resolved on each get, so every call yields a new view model.
    return newInstance(rtaDataStoreProvider.get());
  }

  public static ReviewApplicationViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new ReviewApplicationViewModel_Factory(rtaDataStoreProvider);
  }

  public static ReviewApplicationViewModel newInstance(RtaDataStore rtaDataStore) {
    return new ReviewApplicationViewModel(rtaDataStore);
  }
}
