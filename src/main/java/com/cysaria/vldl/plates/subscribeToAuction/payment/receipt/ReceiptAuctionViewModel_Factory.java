/*
 * Supplies ReceiptAuctionViewModel objects to Dagger from two providers, one for PlatesRepository
 * and one for RtaDataStore: get() fetches one of each and passes them to newInstance, which calls
 * the constructor.
 */
package com.cysaria.vldl.plates.subscribeToAuction.payment.receipt;

import com.cysaria.common.cache.RtaDataStore;
import com.cysaria.vldl.repository.PlatesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiptAuctionViewModel_Factory implements Factory<ReceiptAuctionViewModel> {
  private final Provider<PlatesRepository> plateRepositoryProvider;

  private final Provider<RtaDataStore> rtaDataStoreProvider;

  public ReceiptAuctionViewModel_Factory(Provider<PlatesRepository> plateRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    this.plateRepositoryProvider = plateRepositoryProvider;
    this.rtaDataStoreProvider = rtaDataStoreProvider;
  }

  @Override
  public ReceiptAuctionViewModel get() {
    // Each call builds a new view model; the repository is fetched before the data store,
    // following argument order, and both are looked up now rather than when the factory was
    // created.
    return newInstance(plateRepositoryProvider.get(), rtaDataStoreProvider.get());
  }

  public static ReceiptAuctionViewModel_Factory create(
      Provider<PlatesRepository> plateRepositoryProvider,
      Provider<RtaDataStore> rtaDataStoreProvider) {
    return new ReceiptAuctionViewModel_Factory(plateRepositoryProvider, rtaDataStoreProvider);
  }

  public static ReceiptAuctionViewModel newInstance(PlatesRepository plateRepository,
      RtaDataStore rtaDataStore) {
    return new ReceiptAuctionViewModel(plateRepository, rtaDataStore);
  }
}
