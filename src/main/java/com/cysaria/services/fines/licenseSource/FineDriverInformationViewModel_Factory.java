/*
 * Creates FineDriverInformationViewModel objects for Dagger from a single RtaDataStore dependency.
 * The provider is kept by the constructor and queried only inside get, so the store is resolved
 * each time a view model is requested. newInstance holds the one constructor call that get uses.
 */
package com.cysaria.services.fines.licenseSource;

import com.cysaria.common.cache.RtaDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FineDriverInformationViewModel_Factory implements Factory<FineDriverInformationViewModel> {
  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public FineDriverInformationViewModel_Factory(Provider<RtaDataStore> rtaDataStoreProvider) {
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public FineDriverInformationViewModel get() {
    return newInstance(rtaDataStoreProvider.get());
  }

  public static FineDriverInformationViewModel_Factory create(
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new FineDriverInformationViewModel_Factory(rtaDataStoreProvider);
  }

  /**
   * A change to the view model's constructor must be mirrored here, in get and in create's
   * parameter list.
   */
  public static FineDriverInformationViewModel newInstance(RtaDataStore rtaDataStore) {
    return new FineDriverInformationViewModel(rtaDataStore);
  }
}
